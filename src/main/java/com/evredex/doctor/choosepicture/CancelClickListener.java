/*
 * Closes ImageGridActivity on cancel, leaving ImageSelection and the grid's selected paths
 * untouched.
 */
package com.evredex.doctor.choosepicture;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final ImageGridActivity activity;
	
	CancelClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
