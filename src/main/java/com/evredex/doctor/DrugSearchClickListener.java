/*
 * Closes the drug search screen on any click of the view it is attached to.
 */
package com.evredex.doctor;

import android.view.View;

class DrugSearchClickListener implements View.OnClickListener {
	final HPDSDrugSearchActivity activity;

	DrugSearchClickListener(HPDSDrugSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
