/*
 * Turns an Alipay result message into a toast on the order result screen, and closes that screen
 * whatever the outcome.
 */
package com.evredex.doctor;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evredex.doctor.alipay.PayResult;

class OrderSubmitResultHandler extends Handler
{
  final HPDSOrderSubmitResultActivity activity;

  OrderSubmitResultHandler(HPDSOrderSubmitResultActivity activity)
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
      // 9000 shows the success toast and 8000 the pending toast. Any other status, including null,
      // shows the failure toast.
      if (TextUtils.equals(resultStatus, "9000"))
      {
        Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
        this.activity.finish();
      }
      else if (TextUtils.equals(resultStatus, "8000"))
      {
        Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        this.activity.finish();
      }
      else
      {
        Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
        this.activity.finish();
      }
    }
  }
}
