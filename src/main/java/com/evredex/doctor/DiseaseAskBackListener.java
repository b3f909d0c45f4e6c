/*
 * Closes the disease ask list screen on any click of the view it is attached to.
 */
package com.evredex.doctor;

import android.view.View;

class DiseaseAskBackListener implements View.OnClickListener {
	final DiseaseAskListActivity activity;

	DiseaseAskBackListener(DiseaseAskListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
