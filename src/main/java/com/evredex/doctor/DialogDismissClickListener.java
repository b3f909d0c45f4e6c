/*
 * Closes the given dialog whenever the bound view is clicked, with no other effect.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener
  implements View.OnClickListener
{
  private final Dialog dialog;

  DialogDismissClickListener(HPDSOrderConfirmActivity activity, Dialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
}
