package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evredex.doctor.choosepicture.SquareGridView;

/**
 * Grid that shows all its rows inside a scrolling parent; SquareGridView under this name.
 */
public class MyGridView extends SquareGridView {
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
