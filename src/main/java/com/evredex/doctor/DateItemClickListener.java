/*
 * Applies the tapped row of the delivery-time dialog: the entry of bestTimeList at that position
 * becomes selectedBestTime, its title fills expressDateText, and the dialog closes.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class DateItemClickListener
  implements AdapterView.OnItemClickListener
{
  final HPDSOrderConfirmActivity activity;
  private final Dialog dialog;

  DateItemClickListener(HPDSOrderConfirmActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
  {
    // position indexes bestTimeList directly, so the dialog's rows must follow that list's order.
    this.activity.selectedBestTime = ((Map)this.activity.bestTimeList.get(position));
    this.activity.expressDateText.setText(this.activity.selectedBestTime.get("title") + "");
    this.dialog.dismiss();
  }
}
