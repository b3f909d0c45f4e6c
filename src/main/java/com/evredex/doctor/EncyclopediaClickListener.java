package com.evredex.doctor;

import android.view.View;

/**
 * The back button of the my questions and answers screen: closes it.
 */
class EncyclopediaClickListener implements View.OnClickListener {
	final HPDSAskTheEncyclopediaActivity activity;

	EncyclopediaClickListener(HPDSAskTheEncyclopediaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
