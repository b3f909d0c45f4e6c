/*
 * Closes the given popup dialog when the bound view is clicked, with no other effect.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.view.View;

class PopupCancelClickListener
  implements View.OnClickListener
{
  private final Dialog dialog;

  PopupCancelClickListener(HPDSOrderConfirmActivity activity, Dialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
