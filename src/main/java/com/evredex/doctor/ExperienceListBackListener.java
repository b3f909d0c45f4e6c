/*
 * Finishes the held forum list screen on any click, because onClick ignores the view that was
 * pressed.
 */
package com.evredex.doctor;

import android.view.View;

/** Closes the forum list screen. */
class ExperienceListBackListener implements View.OnClickListener {
	final HPDSExperienceSharingListActivity activity;

	ExperienceListBackListener(HPDSExperienceSharingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
