/*
 * LinePageIndicator subclass that also acts as a SelectionListener. The two-argument constructor
 * supplies vpiLinePageIndicatorStyle as the default style attribute.
 */
package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.R;
import com.evredex.doctor.view.SelectionListener;

public class LinePageIndicatorView extends LinePageIndicator implements
		SelectionListener {

	public LinePageIndicatorView(Context context) {
		super(context, null);
	}

	public LinePageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.vpiLinePageIndicatorStyle);
	}

	public LinePageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Overridden to do nothing, so any listener passed here is dropped and never called.
	 */
	@Override
	public void setOnPageChangeListener(AdapterView.OnItemSelectedListener listener) {
		return ;
	}

	/**
	 * The selection callbacks are empty, so the indicator does not react to adapter view
	 * selections.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
