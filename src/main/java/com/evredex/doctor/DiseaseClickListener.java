/*
 * Closes the disease screen on any click of the view it is attached to.
 */
package com.evredex.doctor;

import android.view.View;

class DiseaseClickListener implements View.OnClickListener {
	final HPDSDiseaseActivity activity;

	DiseaseClickListener(HPDSDiseaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
