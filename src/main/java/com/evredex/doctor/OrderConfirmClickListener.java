/*
 * Routes clicks on the order confirmation screen to the activity. The back views close it, and
 * three rows open the time, payment or invoice dialogs. The address rows open the address list,
 * the goods row shows the goods list, and the submit button places the order.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class OrderConfirmClickListener
  implements View.OnClickListener
{
  final HPDSOrderConfirmActivity activity;
  Intent intent;

  OrderConfirmClickListener(HPDSOrderConfirmActivity activity)
  {
    this.activity = activity;
    this.intent = null;
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      break;
    case R.id.img_back:
    case R.id.text_back:
      this.activity.finish();
      break;
    case R.id.rl_date:
      this.activity.showBestTimeDialog();
      break;
    case R.id.rl_pay:
      this.activity.showPaymentDialog();
      break;
    case R.id.rl_select_address:
    case R.id.rl_detail_address:
      // Started for a result with request code 100 and type "1", so the activity's result handling
      // has to match that code.
      this.intent = new Intent(this.activity, HPDSTheDeliveryAddressActivity.class);
      this.intent.putExtra("type", "1");
      this.activity.startActivityForResult(this.intent, 100);
      break;
    case R.id.ll_container:
      this.intent = new Intent(this.activity, HPDSTheListOfCommoditiesActivity.class);
      Bundle bundle = new Bundle();
      // goodsLists must be Serializable, otherwise this cast throws.
      bundle.putSerializable("listGoods", (Serializable)this.activity.goodsLists);
      this.intent.putExtras(bundle);
      this.activity.startActivity(this.intent);
      break;
    case R.id.rl_fp:
      this.activity.showInvoiceDialog();
      break;
    case R.id.btn_submit_order:
      this.activity.submitOrder();
    }
  }
}
