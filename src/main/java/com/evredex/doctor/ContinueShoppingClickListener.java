/*
 * Closes the add-to-cart dialog that AddCartCallback stored in webViewHelper, leaving the user on
 * the current page.
 */
package com.evredex.doctor;

import android.view.View;

class ContinueShoppingClickListener
  implements View.OnClickListener
{
  final AddCartCallback parent;

  ContinueShoppingClickListener(AddCartCallback callback)
  {
    this.parent = callback;
  }

  public void onClick(View view)
  {
    this.parent.fragmentHolder.activity.webViewHelper.dismiss();
  }
}
