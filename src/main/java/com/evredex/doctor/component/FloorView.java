package com.evredex.doctor.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evredex.doctor.R;

import java.util.List;
import java.util.Map;

/**
 * The comments under an answer as stacked floors, framed by the bound drawable. With more than
 * SHOWN_MAX comments only the first two and the last show, with a row between them that shows
 * the rest when clicked (FloorLoadMoreListener). No comments hide the view.
 */
public class FloorView extends LinearLayout {
	private static final int SHOWN_MAX = 4;

	List floorList;
	FloorViewFactory floorFactory;
	private Drawable bound;

	public FloorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setComments(List<Map<String, String>> comments) {
		floorList = comments;
	}

	public void setFactory(FloorViewFactory factory) {
		floorFactory = factory;
	}

	public void setBoundDrawer(Drawable drawable) {
		bound = drawable;
	}

	public void init() {
		// Answers without comments carry no comment list.
		int n = floorList == null ? 0 : floorList.size();
		setVisibility(n == 0 ? GONE : VISIBLE);
		setBackground(bound);
		for (int i = 0; i < n; i++) {
			if (n <= SHOWN_MAX || i < 2 || i == n - 1) {
				addView(floorFactory.createFloorView((Map<String, String>) floorList.get(i), i + 1, this));
			} else if (i == 2) {
				View more = LayoutInflater.from(getContext()).inflate(R.layout.layout_floor_hide, this, false);
				more.setOnClickListener(new FloorLoadMoreListener(this));
				addView(more);
			}
		}
	}

	/** Called once every floor shows; addView has already asked for the new layout. */
	void onAllFloorsShown() {
	}
}
