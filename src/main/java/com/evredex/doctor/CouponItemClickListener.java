/*
 * Applies the tapped row of a payment dialog: the entry of paymentList at that position becomes
 * selectedPayment, its title fills paymentWayText, and the dialog closes.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class CouponItemClickListener
  implements AdapterView.OnItemClickListener
{
  final HPDSOrderConfirmActivity activity;
  private final Dialog dialog;

  CouponItemClickListener(HPDSOrderConfirmActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
  {
    // position indexes paymentList directly, so the dialog's rows must follow that list's order.
    // The chosen type is what OrderSubmitCallback later checks to decide on Alipay.
    this.activity.selectedPayment = ((Map)this.activity.paymentList.get(position));
    this.activity.paymentWayText.setText(this.activity.selectedPayment.get("title") + "");
    this.dialog.dismiss();
  }
}
