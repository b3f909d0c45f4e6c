/*
 * Opens the shopping cart screen from the add-to-cart dialog, then closes that dialog, which
 * AddCartCallback stored in webViewHelper.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class GoToCartClickListener
  implements View.OnClickListener
{
  final AddCartCallback parent;

  GoToCartClickListener(AddCartCallback callback)
  {
    this.parent = callback;
  }

  public void onClick(View v)
  {
    this.parent.fragmentHolder.activity.intent = new Intent(this.parent.fragmentHolder.activity, HPDSAddShoppingCartActivity.class);
    // The intent is kept in the activity's intent field and gets the new-task flag before it is
    // started.
    this.parent.fragmentHolder.activity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.parent.fragmentHolder.activity.startActivity(this.parent.fragmentHolder.activity.intent);
    this.parent.fragmentHolder.activity.webViewHelper.dismiss();
  }
}
