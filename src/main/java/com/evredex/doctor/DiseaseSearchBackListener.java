/*
 * Closes the disease search screen on any click of the view this listener is attached to.
 */
package com.evredex.doctor;

import android.view.View;

class DiseaseSearchBackListener implements View.OnClickListener {
	final HPDSDiseaseSearchActivity activity;

	DiseaseSearchBackListener(HPDSDiseaseSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
