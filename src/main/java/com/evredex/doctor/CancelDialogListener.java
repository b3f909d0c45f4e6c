/*
 * Dismisses the account screen's avatar dialog whenever the view this listener is attached to is
 * clicked.
 */
package com.evredex.doctor;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final HPDSAccountInformationActivity activity;

	CancelDialogListener(HPDSAccountInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.avatarDialog.dismiss();
	}
}
