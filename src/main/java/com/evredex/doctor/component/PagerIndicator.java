package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of pager dots: DotIndicatorView with the two names its callers also use.
 */
public class PagerIndicator extends DotIndicatorView {
	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCount(int count) {
		setDotCount(count);
	}

	/** Moves the current dot to position. */
	public void update(int position) {
		setCurrentDot(position);
	}
}
