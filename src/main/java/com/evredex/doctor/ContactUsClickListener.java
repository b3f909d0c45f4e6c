/*
 * Closes the contact-us screen on any click, whatever view the listener is attached to.
 */
package com.evredex.doctor;

import android.view.View;

class ContactUsClickListener implements View.OnClickListener {
	final HPDSContactUsActivity activity;

	ContactUsClickListener(HPDSContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
