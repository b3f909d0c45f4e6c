/*
 * Handles the go-to-cart button of the add-to-cart dialog. It opens the shopping cart screen from
 * the detail activity, then dismisses the dialog held in the activity's helper field.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class AddCartGoToCartListener implements View.OnClickListener {
	final AddCartResponseListener parent;

	AddCartGoToCartListener(AddCartResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.activity.intent = new Intent(
				parent.activity.activity, HPDSAddShoppingCartActivity.class);
		// Adds the new-task flag before the cart screen is launched.
		parent.activity.activity.intent
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		parent.activity.activity
				.startActivity(parent.activity.activity.intent);
		parent.activity.activity.helper.dismiss();
	}
}
