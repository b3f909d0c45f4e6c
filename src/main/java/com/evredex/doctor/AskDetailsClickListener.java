package com.evredex.doctor;

import android.view.View;

/**
 * The back button of the question details screen: closes it.
 */
class AskDetailsClickListener implements View.OnClickListener {
	final HPDSAskForDetailsActivity activity;

	AskDetailsClickListener(HPDSAskForDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
