/*
 * Handles the order submission reply. It stores the order message and the full reply on the
 * activity, then either starts Alipay or opens the result screen with pay_status "0" and closes
 * this one.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.HashMap;
import java.util.Map;

class OrderSubmitCallback
  implements ApiCallbacks.ResponseListener
{
  final HPDSOrderConfirmActivity activity;

  OrderSubmitCallback(HPDSOrderConfirmActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(ApiCallbacks.ResultCode code, ApiResponse response)
  {
    this.activity.dismissProgressDialog();
    if (code == ApiCallbacks.ResultCode.RESP_RESULT_OK)
    {
      Intent i = new Intent(this.activity, HPDSOrderSubmitResultActivity.class);
      this.activity.orderMsg = ((Map)response.getData().get("order_msg"));
      this.activity.submitData = ((HashMap)response.getData());
      // Payment type 5 goes to Alipay. orderKey is set from order_sn before payByAlipay because
      // AlipayPayCallback reads orderKey and orderMsg for the trade number and amount.
      int index = Integer.parseInt(this.activity.selectedPayment.get("type") + "");
      if (index == 5)
      {
        this.activity.orderKey = (this.activity.orderMsg.get("order_sn") + "");
        this.activity.payByAlipay();
      }
      else
      {
        this.activity.dismissProgressDialog();
        Bundle bundle = new Bundle();
        // The same submitData is passed by PaymentResultHandler once a payment result comes back.
        bundle.putSerializable("data", this.activity.submitData);
        bundle.putString("pay_status", "0");
        i.putExtras(bundle);
        this.activity.startActivity(i);
        this.activity.finish();
      }
    }
  }
}
