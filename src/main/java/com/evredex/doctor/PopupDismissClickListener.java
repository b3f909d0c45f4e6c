/*
 * Closes the given popup dialog when the bound view is clicked, with no other effect.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.view.View;

class PopupDismissClickListener
  implements View.OnClickListener
{
  private final Dialog dialog;

  PopupDismissClickListener(HPDSOrderConfirmActivity activity, Dialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
