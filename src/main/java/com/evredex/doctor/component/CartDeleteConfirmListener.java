/*
 * Confirm-button handler for the cart delete dialog: it dismisses the dialog, zeroes the item's
 * count, then passes the item's goods to the item listener's onDelete.
 */
package com.evredex.doctor.component;

import android.content.DialogInterface;

class CartDeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final CartItemClickListener clickListener;
	
	CartDeleteConfirmListener(CartItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.clickListener.item.count = 0;
		this.clickListener.item.listener.onDelete(this.clickListener.item.goods);
	}
}
