/*
 * Commits PhotoActivity's edits: its name and path lists replace those in ImageSelection, files
 * queued by PhotoDeleteListener are deleted, and the inquiry screen starts before this activity
 * finishes.
 */
package com.evredex.doctor.choosepicture;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSInquiryConsultingActivity;

class PhotoDoneListener implements View.OnClickListener {

	final PhotoActivity activity;
	
	PhotoDoneListener(PhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The lists are assigned, not copied, so ImageSelection now shares the activity's list
		// objects.
		ImageSelection.bitmaps = activity.photoNames;
		ImageSelection.paths = activity.photoPaths;
		ImageSelection.index = activity.selectedCount;

		for(int i=0;i<activity.deletedNames.size();i++){
			// Queued names carry no extension, so ".JPEG" is appended here.
			FileUtils.deleteFile(activity.deletedNames.get(i)+".JPEG");
		}
		
		activity.intent = new Intent();
		activity.intent.setClass(activity.getApplicationContext(), HPDSInquiryConsultingActivity.class);
		activity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(activity.intent);
		activity.finish();
	}

}
