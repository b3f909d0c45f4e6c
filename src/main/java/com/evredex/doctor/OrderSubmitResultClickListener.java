/*
 * Routes clicks on the order result screen. The back view closes it, and the related-problems row
 * and order-details button each open another screen and close this one. The last button either
 * goes to the main screen or retries payment, depending on payStatus.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class OrderSubmitResultClickListener
  implements View.OnClickListener
{
  final HPDSOrderSubmitResultActivity activity;
  Intent intent;

  OrderSubmitResultClickListener(HPDSOrderSubmitResultActivity activity)
  {
    this.activity = activity;
    this.intent = null;
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    default:
      break;
    case R.id.rel_back:
      this.activity.finish();
      break;
    case R.id.rel_more_related_problems:
      this.intent = new Intent();
      this.intent.setClass(this.activity, HPDSQuestionKeywordListActivity.class);
      this.intent.putExtra("keyword", this.activity.keyword);
      this.activity.startActivity(this.intent);
      this.activity.finish();
      break;
    case R.id.btn_order_details:
      this.intent = new Intent();
      this.intent.setClass(this.activity, HPDSOrderDetailsActivity.class);
      // orderMsg must hold order_sn, or toString throws.
      this.intent.putExtra("order_sn", this.activity.orderMsg.get("order_sn").toString());
      this.activity.startActivity(this.intent);
      this.activity.finish();
      break;
    case R.id.btn_then_go_to:
      // A payStatus of "1" or "0" opens the main screen on tab 2 without closing this one. Any
      // other status, such as "2", calls payByAlipay again.
      if ((this.activity.payStatus.equals("1")) || (this.activity.payStatus.equals("0")))
      {
        this.intent = new Intent(this.activity, MainFragmentActivity.class);
        // whichtab is sent as an int extra, so the receiving screen has to read it as an int.
        this.intent.putExtra("whichtab", 2);
        this.activity.startActivity(this.intent);
      }
      else
      {
        this.activity.payByAlipay();
      }
    }
  }
}
