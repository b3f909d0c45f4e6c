/*
 * Reacts to the server's add-to-cart reply by reading its numeric status. Status 1 opens a dialog
 * with two buttons, status 6 shows an already-in-cart toast, and statuses 0, 2, 3 and 4 show a
 * failure toast. The dialog is stored in the activity's webViewHelper field. GoToCartClickListener
 * and ContinueShoppingClickListener receive this callback and dismiss that dialog, so they only
 * work after status 1 has set the field.
 */
package com.evredex.doctor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

class AddCartCallback
  implements ApiCallbacks.ResponseListener
{
  final HPDSPharmacyFragmentActivity.CartJsInterface fragmentHolder;

  AddCartCallback(HPDSPharmacyFragmentActivity.CartJsInterface fragmentHolder)
  {
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  public void onResponse(ApiCallbacks.ResultCode code, ApiResponse response)
  {
    if (code == ApiCallbacks.ResultCode.RESP_RESULT_OK)
    {
      // The status may arrive as a number or as text. Appending "" turns either into text such as
      // "1" for parseInt, which needs it to be digits.
      String responseString = response.getData().get("status") + "";
      // Statuses outside the listed cases, such as 5, fall through with no feedback, and a non-OK
      // result code does nothing at all.
      switch (Integer.parseInt(responseString))
      {
      case 1:
        View layoutView = LayoutInflater.from(this.fragmentHolder.activity).inflate(R.layout.layout_addcart_dialog, null);
        Button addMoreButton = (Button)layoutView.findViewById(R.id.go_to_shopping_cart);
        Button goBackButton = (Button)layoutView.findViewById(R.id.go_to_shopping);
        addMoreButton.setOnClickListener(new GoToCartClickListener(this));
        goBackButton.setOnClickListener(new ContinueShoppingClickListener(this));
        this.fragmentHolder.activity.webViewHelper = new LoadingDialog(this.fragmentHolder.activity, 0, 0, layoutView, R.style.waitdialog);
        this.fragmentHolder.activity.webViewHelper.show();
        break;
      case 6:
        Toast.makeText(this.fragmentHolder.activity, "该商品在购物车已存在!", Toast.LENGTH_SHORT).show();
        break;
      case 0:
      case 2:
      case 3:
      case 4:
        Toast.makeText(this.fragmentHolder.activity, "添加购物车失败!", Toast.LENGTH_SHORT).show();
        break;
      }
    }
  }
}
