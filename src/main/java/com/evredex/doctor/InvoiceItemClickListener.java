/*
 * Applies the tapped row of the invoice dialog: the entry of invoiceList at that position becomes
 * selectedInvoice, its title fills invoiceTypeText, and the dialog closes.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class InvoiceItemClickListener
  implements AdapterView.OnItemClickListener
{
  final HPDSOrderConfirmActivity activity;
  private final Dialog dialog;

  InvoiceItemClickListener(HPDSOrderConfirmActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
  {
    // position indexes invoiceList directly, so the dialog's rows must follow that list's order.
    this.activity.selectedInvoice = ((Map)this.activity.invoiceList.get(position));
    this.activity.invoiceTypeText.setText(this.activity.selectedInvoice.get("title") + "");
    this.dialog.dismiss();
  }
}
