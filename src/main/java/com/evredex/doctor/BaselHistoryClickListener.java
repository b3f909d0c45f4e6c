/*
 * Finishes the held history screen on any click, because onClick never looks at which view was
 * pressed.
 */
package com.evredex.doctor;

import android.view.View;

/** Back closes the history screen. */
class BaselHistoryClickListener implements View.OnClickListener {
	final HPDSBaselMetabolismHistoryActivity activity;

	BaselHistoryClickListener(HPDSBaselMetabolismHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
