/*
 * Closes the drug review screen when its back layout is tapped; other view ids do nothing.
 */
package com.evredex.doctor;

import android.view.View;

class DrugReviewClickListener implements View.OnClickListener {
	final HPDSDrugReviewActivity activity;

	DrugReviewClickListener(HPDSDrugReviewActivity activity) {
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
