/*
 * Handles the reply to an add-to-cart request. On an OK result it reads the integer status. Status
 * 1 builds a dialog whose two buttons get the go-to-cart and continue listeners, and both of those
 * reach the dialog through the activity's shared helper field. The failure statuses show short
 * toasts instead.
 */
package com.evredex.doctor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

class AddCartResponseListener implements ResponseListener {
	final HPDSDetailsWebActivity.JsBridge activity;

	AddCartResponseListener(HPDSDetailsWebActivity.JsBridge activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResultCode code, ApiResponse res) {
		res.getMessage();
		if (code == ResultCode.RESP_RESULT_OK) {
			// The status is made into a string and then parsed, so a value of 1 or "1" both select
			// case 1. A result code other than OK shows nothing.
			switch (Integer.parseInt(res.getDataMap().get("status") + "")) {
			case 1:
				View view = LayoutInflater.from(activity.activity).inflate(
						R.layout.layout_addcart_dialog, null);
				Button goToCartButton = (Button) view
						.findViewById(R.id.go_to_shopping_cart);
				Button goContinuingButton = (Button) view
						.findViewById(R.id.go_to_shopping);
				goToCartButton
						.setOnClickListener(new AddCartGoToCartListener(this));
				goContinuingButton.setOnClickListener(new AddCartContinueListener(this));
				// The dialog is stored in the activity's helper field before show(), because both
				// button listeners dismiss whatever that field holds.
				activity.activity.helper = new LoadingDialog(
						activity.activity, 0, 0, view, R.style.waitdialog);
				activity.activity.helper.show();
				break;
			case 0:
			case 2:
			case 3:
			case 4:
				Toast.makeText(activity.activity, "添加购物车失败!",
						Toast.LENGTH_SHORT).show();
				break;
			// Status 6 shows a message that the item is already in the cart.
			case 6:
				Toast.makeText(activity.activity, "该商品在购物车已存在!",
						Toast.LENGTH_SHORT).show();
				break;
			// Status 5 and any value not listed are ignored without a message.
			default:
				break;
			}
		}
	}
}
