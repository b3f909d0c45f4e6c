/*
 * Sends clicks on the metabolism result screen by view id either to the history screen or to
 * finishing.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

/** Back closes the result screen; history opens the calculation history. */
class BaselResultsClickListener implements View.OnClickListener {
	final HPDSBaselMetabolismResultsActivity activity;

	BaselResultsClickListener(HPDSBaselMetabolismResultsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any id other than rel_history falls through to finish, so every other view given this
		// listener acts as back.
		if (v.getId() == R.id.rel_history) {
			activity.startActivity(new Intent(activity, HPDSBaselMetabolismHistoryActivity.class));
		} else {
			activity.finish();
		}
	}
}
