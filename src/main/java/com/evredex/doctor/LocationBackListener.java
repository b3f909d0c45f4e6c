/*
 * Finishes the location detail activity whenever the view this listener is attached to is clicked.
 */
package com.evredex.doctor;

import android.view.View;

class LocationBackListener implements View.OnClickListener {

	final Detail_LocationActivity activity;
	LocationBackListener(Detail_LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
