package com.evredex.doctor.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home banner's dots: a CirclePageIndicator.
 */
public class PagerIndicator2 extends CirclePageIndicator {
	public PagerIndicator2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
