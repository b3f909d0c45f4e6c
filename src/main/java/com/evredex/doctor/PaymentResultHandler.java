/*
 * Turns an Alipay result message on the confirmation screen into the next step. Success or failure
 * opens the result screen with the submitted order data and pay_status "1" or "2", then closes
 * this screen. A pending status only shows a toast and keeps the screen open.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evredex.doctor.alipay.PayResult;

class PaymentResultHandler extends Handler
{
  final HPDSOrderConfirmActivity activity;

  PaymentResultHandler(HPDSOrderConfirmActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    // Only what 1 is handled, and its obj must be the raw result string that PayResult parses.
    case 1:
      PayResult payResult = new PayResult((String)msg.obj);
      payResult.parseResult();
      String resultStatus = payResult.getResultStatus();
      if (TextUtils.equals(resultStatus, "9000"))
      {
        Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
        Intent i = new Intent();
        i.setClass(this.activity.getApplicationContext(), HPDSOrderSubmitResultActivity.class);
        Bundle bundle = new Bundle();
        // submitData is filled by OrderSubmitCallback, so that reply has to arrive before any
        // payment result.
        bundle.putSerializable("data", this.activity.submitData);
        bundle.putString("pay_status", "1");
        i.putExtras(bundle);
        this.activity.startActivity(i);
        this.activity.finish();
      }
      else if (TextUtils.equals(resultStatus, "8000"))
      {
        // Status 8000 keeps the user on this screen with no further action.
        Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
      }
      else
      {
        // Any status other than 9000 or 8000, including null, is treated as a failure.
        Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
        Intent i = new Intent();
        i.setClass(this.activity.getApplicationContext(), HPDSOrderSubmitResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", this.activity.submitData);
        bundle.putString("pay_status", "2");
        i.putExtras(bundle);
        this.activity.startActivity(i);
        this.activity.finish();
      }
    }
  }
}
