/*
 * A click listener that finishes the screen it holds on every click, whatever view it is attached
 * to.
 */
package com.evredex.doctor;

import android.view.View;

/** Closes the self-examination screen. */
class BackClickListener implements View.OnClickListener {
	final HPDSSelfSxaminationActivity activity;

	BackClickListener(HPDSSelfSxaminationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
