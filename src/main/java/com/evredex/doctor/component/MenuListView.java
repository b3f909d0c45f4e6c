package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The category screen's two menu lists: plain lists.
 */
public class MenuListView extends ListView {
	public MenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
