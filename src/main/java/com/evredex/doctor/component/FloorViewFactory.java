package com.evredex.doctor.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

/**
 * Makes one floor: "<n>楼 <author>" over the comment's content.
 */
public class FloorViewFactory {
	public View createFloorView(Map<String, String> comment, int floorNo, FloorView parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_floor_item, parent, false);
		((TextView) view.findViewById(R.id.floor_author)).setText(
				parent.getContext().getString(R.string.views_floor, floorNo, comment.get("author")));
		((TextView) view.findViewById(R.id.floor_content)).setText(comment.get("content"));
		return view;
	}
}
