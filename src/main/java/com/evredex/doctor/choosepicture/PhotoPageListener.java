/*
 * Records the visible page in PhotoActivity.currentIndex, which PhotoDeleteListener uses to choose
 * the photo to remove; the scroll callbacks do nothing.
 */
package com.evredex.doctor.choosepicture;

import android.support.v4.view.ViewPager;

class PhotoPageListener implements ViewPager.OnPageChangeListener {

	final PhotoActivity activity;
	
	PhotoPageListener(PhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
