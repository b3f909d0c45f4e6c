/*
 * Deletes the photo on PhotoActivity's current page. With one photo left, it clears all of
 * ImageSelection and FileUtils' files and returns to the inquiry screen. Otherwise it drops the
 * current entry from the names, paths and page views and queues its file name for
 * PhotoDoneListener to delete.
 */
package com.evredex.doctor.choosepicture;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSInquiryConsultingActivity;

class PhotoDeleteListener implements View.OnClickListener {

	final PhotoActivity activity;
	
	PhotoDeleteListener(PhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.photoViews.size() == 1){
			ImageSelection.bitmaps.clear();
			ImageSelection.paths.clear();
			ImageSelection.index = 0;
			FileUtils.clear();
			activity.intent = new Intent();
			activity.intent.setClass(activity.getApplicationContext(), HPDSInquiryConsultingActivity.class);
			activity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(activity.intent);
			activity.finish();
		}else{
			// Takes the text between the last slash and the last dot, e.g. /a/b/IMG_7.jpg gives
			// IMG_7; it is read before the lists below shrink.
			String name = activity.photoPaths.get(activity.currentIndex).substring(activity.photoPaths.get(activity.currentIndex).lastIndexOf("/") + 1, activity.photoPaths.get(activity.currentIndex).lastIndexOf("."));
			
			activity.photoNames.remove(activity.currentIndex);
			activity.photoPaths.remove(activity.currentIndex);
			activity.deletedNames.add(name);
			activity.selectedCount--;
			
			// The indicators are removed here and the pager gets the shortened view list, so the
			// pages match photoPaths again.
			activity.indicatorLayout.removeAllViews();
			activity.photoViews.remove(activity.currentIndex);
			activity.pagerAdapter.setViews(activity.photoViews);
			activity.pagerAdapter.notifyDataSetChanged();
		}
	}

}
