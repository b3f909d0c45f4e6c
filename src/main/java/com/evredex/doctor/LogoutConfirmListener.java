/*
 * Confirms logout: dismisses the dialog, clears the stored preferences and saved addresses, then
 * finishes the account screen.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.view.View;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.app.AddressStore;

class LogoutConfirmListener implements android.view.View.OnClickListener {
	final HPDSAccountInformationActivity activity;
	private final Dialog dialog;

	LogoutConfirmListener(HPDSAccountInformationActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before finish so that it is not left attached to a finishing
		// activity.
		this.dialog.dismiss();
		AppPrefs.clear(this.activity.context);
        AddressStore.clear(this.activity.context);
		this.activity.finish();
	}
}
