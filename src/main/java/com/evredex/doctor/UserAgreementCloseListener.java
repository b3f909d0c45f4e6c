/*
 * Finishes HPDSLoadingWapActivity on any click, whichever view was tapped.
 */
package com.evredex.doctor;

import android.view.View;

class UserAgreementCloseListener implements View.OnClickListener {
	final HPDSLoadingWapActivity activity;

	UserAgreementCloseListener(HPDSLoadingWapActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		//关闭Activity.
		activity.finish();
	}

}
