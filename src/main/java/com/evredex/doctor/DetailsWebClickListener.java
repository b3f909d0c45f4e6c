/*
 * Closes the web detail screen when its back layout is tapped; other view ids do nothing.
 */
package com.evredex.doctor;

import android.view.View;

class DetailsWebClickListener implements View.OnClickListener {
	final HPDSDetailsWebActivity activity;

	DetailsWebClickListener(HPDSDetailsWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
