/*
 * Closes the feedback activity on any click, without checking which view was clicked.
 */
package com.evredex.doctor;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {

	final HYDSFeedbackActivity activity;

	FeedbackCloseListener(HYDSFeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//关闭Activity.
		activity.finish();
	}
	
}
