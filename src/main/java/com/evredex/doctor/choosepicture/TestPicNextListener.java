/*
 * Leaves the bucket list for the inquiry screen without changing ImageSelection.
 */
package com.evredex.doctor.choosepicture;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSInquiryConsultingActivity;

class TestPicNextListener implements View.OnClickListener{

	final TestPicActivity activity;
	
	TestPicNextListener(TestPicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HPDSInquiryConsultingActivity.class);	// jump to next activity
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.finish();	// close current one
	}

}
