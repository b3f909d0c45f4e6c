/*
 * Dialog button handler that only dismisses the delete confirmation dialog and leaves the cart
 * item's count and listener untouched.
 */
package com.evredex.doctor.component;

import android.content.DialogInterface;

class CartDeleteCancelListener implements DialogInterface.OnClickListener {
	
	final CartItemClickListener clickListener;
	
	CartDeleteCancelListener(CartItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
