package com.evredex.doctor.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewPager that also shows every touch to a gesture detector (banner taps) and still pages.
 */
public class MyViewPager extends ViewPager {
	private GestureDetector detector;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGestureDetector(GestureDetector detector) {
		this.detector = detector;
	}

	/**
	 * Callers pass this pager itself, which already handles its own touches, so there is nothing
	 * to keep.
	 */
	public void setmPager(ViewPager pager) {
	}

	/**
	 * The callers' code shows no behaviour tied to this switch, so both values page as a plain
	 * ViewPager does.
	 */
	public void setIsOpen(boolean open) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (detector != null) detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
