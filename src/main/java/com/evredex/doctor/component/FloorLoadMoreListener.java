/*
 * Click handler for a floor view's show-more control. It clears the control's drawables, shows its
 * progress bar, rebuilds the FloorView from each entry of floorList through the floor factory, and
 * then tells the view that all floors are shown.
 */
package com.evredex.doctor.component;

import android.view.View;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

class FloorLoadMoreListener implements View.OnClickListener {
	final FloorView floorView;
	
	FloorLoadMoreListener(FloorView floorView) {
		this.floorView = floorView;
	}
	
	public void onClick(View v) {
		TextView hide_text = (TextView) v.findViewById(R.id.hide_text);
		hide_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		v.findViewById(R.id.hide_pb).setVisibility(View.VISIBLE);
		// Existing children are removed first so the rebuilt list does not duplicate floors
		// already on screen.
		this.floorView.removeAllViews();

		int len = this.floorView.floorList.size();
		for (int i = 0; i < len; i++) {
			Map<String, String> map = (Map<String, String>) this.floorView.floorList.get(i);
			// Floors are numbered from 1, so entry i becomes floor i + 1; for example, the first
			// map is built as floor 1.
			View factory_view = this.floorView.floorFactory.createFloorView(map, i + 1, this.floorView);
			this.floorView.addView(factory_view);
		}
		
		this.floorView.onAllFloorsShown();
	}
}
