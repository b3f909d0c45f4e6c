/*
 * Closes the order details screen when its back view is clicked, and ignores every other view id.
 */
package com.evredex.doctor;

import android.view.View;

class OrderDetailsClickListener
  implements View.OnClickListener
{
  final HPDSOrderDetailsActivity activity;

  OrderDetailsClickListener(HPDSOrderDetailsActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    default:
      break;
    case R.id.rel_back:
      this.activity.finish();
    }
  }
}
