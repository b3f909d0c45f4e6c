/*
 * ListView with a rounded-corner background that, on each touch-down, picks a selector matching
 * the touched row's place in the list (single, top, middle or bottom) so the pressed highlight
 * fits the rounded outline.
 */
package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.evredex.doctor.R;

public class CornerListView extends ListView
{

	public CornerListView(Context context)
	{
		this(context, null);
	}

	public CornerListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// 给列表项加圆角背景
		this.setBackgroundResource(R.drawable.corner_list_background);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// Example: with 3 rows, row 0 gets the top selector, row 1 the middle one and row
				// 2 the bottom one, while a one-row list gets the single selector. A touch outside
				// any row leaves the selector unchanged.
				int selectedPosition = this.pointToPosition((int)ev.getX(), (int)ev.getY());
				if (selectedPosition != INVALID_POSITION)
				{
					if (selectedPosition == 0)
					{
						if (selectedPosition == getAdapter().getCount() - 1)
							this.setSelector(R.drawable.more_item_bg_single_selector);
						else
							this.setSelector(R.drawable.more_item_bg_top_selector);
					}
					else
					{
						if (selectedPosition == getAdapter().getCount() - 1)
							this.setSelector(R.drawable.more_item_bg_bottom_selector);
						else
							this.setSelector(R.drawable.more_item_bg_mid_selector);
					}
				}
				break;
		}
		// The event is always passed on to ListView, so choosing a selector never consumes or
		// alters touch handling.
		return super.onInterceptTouchEvent(ev);
	}
}
