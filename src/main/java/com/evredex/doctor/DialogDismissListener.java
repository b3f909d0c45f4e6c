/*
 * Dismisses the dialog given at construction on each click and leaves the activity open.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final HPDSAccountInformationActivity activity;
	private final Dialog dialog;

	DialogDismissListener(
			HPDSAccountInformationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
