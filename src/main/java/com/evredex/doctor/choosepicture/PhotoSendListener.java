/*
 * Leaves PhotoActivity for the inquiry screen without writing to ImageSelection or deleting queued
 * files, so this listener does not commit PhotoActivity's edits.
 */
package com.evredex.doctor.choosepicture;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSInquiryConsultingActivity;

class PhotoSendListener implements View.OnClickListener {

	final PhotoActivity activity;
	
	PhotoSendListener(PhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.intent = new Intent();
		activity.intent.setClass(activity.getApplicationContext(), HPDSInquiryConsultingActivity.class);
		activity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(activity.intent);
		activity.finish();
	}

}
