package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evredex.doctor.R;

/**
 * Base of LinePageIndicatorView: a plain view whose default style is vpiLinePageIndicatorStyle.
 */
public class LinePageIndicator extends View {
	public LinePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.vpiLinePageIndicatorStyle);
	}

	public LinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
