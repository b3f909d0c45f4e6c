/*
 * Forwards every touch on the pager to the owning DotPagerView's gesture detector and returns
 * false, so the pager still handles the event for its own paging.
 */
package com.evredex.doctor.component;

import android.view.MotionEvent;
import android.view.View;

class DotPagerTouchListener implements View.OnTouchListener {
	final DotPagerView owner;
	DotPagerTouchListener(DotPagerView xlistview) {
		owner = xlistview;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.gestureDetector.onTouchEvent(event);
		return false;
	}

}
