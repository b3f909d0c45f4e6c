/*
 * Handles the keep-shopping button of the add-to-cart dialog by dismissing the dialog stored in
 * the detail activity's helper field.
 */
package com.evredex.doctor;

import android.view.View;

class AddCartContinueListener implements View.OnClickListener {
	final AddCartResponseListener parent;

	AddCartContinueListener(AddCartResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.activity.helper.dismiss();
	}
}
