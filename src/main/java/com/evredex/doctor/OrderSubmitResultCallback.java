/*
 * Handles the payment settings reply on the order result screen and starts an Alipay payment for
 * the order in orderMsg. Unlike AlipayPayCallback, it shows the server message as a toast on every
 * reply and takes the trade number straight from order_sn.
 */
package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.alipay.AlipayPayment;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class OrderSubmitResultCallback
  implements ApiCallbacks.ResponseListener
{
  final HPDSOrderSubmitResultActivity activity;

  OrderSubmitResultCallback(HPDSOrderSubmitResultActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(ApiCallbacks.ResultCode code, ApiResponse response)
  {
    this.activity.dismissProgressDialog();
    // Shown before the result code is checked, so failed replies show their message too.
    Toast.makeText(this.activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    if (code == ApiCallbacks.ResultCode.RESP_RESULT_OK)
    {
      Map alipayMap = (Map)response.getData().get("alipay");
      // Without an alipay map in the reply, only the toast appears.
      if (alipayMap != null)
      {
        AlipayPayment payment = new AlipayPayment(this.activity.handler, this.activity);
        payment.subject = "示例商店APP订单";
        payment.body = "示例商店APP订单";
        payment.totalFee = (this.activity.orderMsg.get("order_amount") + "");
        // toString throws if order_sn is missing, while the other fields would become the text
        // "null".
        payment.outTradeNo = this.activity.orderMsg.get("order_sn").toString();
        payment.partnerId = (alipayMap.get("EVREDEX_ID") + "");
        payment.sellerId = (alipayMap.get("EVREDEX_COLLECTION_ID") + "");
        payment.privateKey = (alipayMap.get("EVREDEX_KEY") + "");
        payment.alipayPublicKey = (alipayMap.get("AILIPAY_KEY") + "");
        payment.notifyUrl = (alipayMap.get("CALLBACK_URL") + "");
        payment.pay();
      }
    }
  }
}
