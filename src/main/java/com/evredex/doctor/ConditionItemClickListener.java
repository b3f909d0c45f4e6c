/*
 * Applies a health-status choice. The row's title fills the condition field and the picker in
 * loadingHelper closes. The health detail layout is shown for every row except the first.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.AdapterView;

class ConditionItemClickListener implements AdapterView.OnItemClickListener {
	final EditHealthRecordClickListener parent;
	
	ConditionItemClickListener(EditHealthRecordClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		this.parent.activity.conditionView.setText(""+this.parent.activity.healthStatuses.get(position).get("title"));
		this.parent.activity.loadingHelper.dismiss();
		// Row 0 hides the layout. Any later row, for example position 2, shows it.
		if (position == 0) {
			this.parent.activity.healthLayout.setVisibility(View.GONE);
		} else {
			this.parent.activity.healthLayout.setVisibility(View.VISIBLE);
		}
	}
}
