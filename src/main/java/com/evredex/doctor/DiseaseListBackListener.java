/*
 * Closes the disease list screen on any click of the view this listener is attached to.
 */
package com.evredex.doctor;

import android.view.View;

class DiseaseListBackListener implements View.OnClickListener {
	final HPDSDiseaseListActivity activity;

	DiseaseListBackListener(HPDSDiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
