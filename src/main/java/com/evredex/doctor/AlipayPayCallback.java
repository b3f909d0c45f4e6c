/*
 * Handles the reply that carries payment settings for a confirmed order and starts an Alipay
 * payment from it. The amount and trade number come from orderMsg and orderKey.
 * OrderSubmitCallback fills both in before it calls payByAlipay, so they must be set before this
 * reply is handled.
 */
package com.evredex.doctor;

import java.util.Map;

import com.evredex.doctor.alipay.AlipayPayment;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

class AlipayPayCallback
  implements ApiCallbacks.ResponseListener
{
  final HPDSOrderConfirmActivity activity;

  AlipayPayCallback(HPDSOrderConfirmActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(ApiCallbacks.ResultCode code, ApiResponse response)
  {
    // Dismissed before the result code is checked, so the progress dialog closes on failure as
    // well as success.
    this.activity.dismissProgressDialog();
    if (code == ApiCallbacks.ResultCode.RESP_RESULT_OK)
    {
      Map alipayMap = (Map)response.getData().get("alipay");
      // Without an alipay map in the reply, nothing further happens and the user sees no message.
      if (alipayMap != null)
      {
        AlipayPayment payment = new AlipayPayment(this.activity.handler, this.activity);
        payment.subject = "示例商店APP订单";
        payment.body = "示例商店APP订单";
        payment.totalFee = (this.activity.orderMsg.get("order_amount") + "");
        payment.outTradeNo = this.activity.orderKey;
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
