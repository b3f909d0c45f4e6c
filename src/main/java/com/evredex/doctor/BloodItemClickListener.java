/*
 * Applies a blood-type choice from the picker. The chosen row's title fills the blood type field,
 * and the picker held in loadingHelper is closed.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.AdapterView;

class BloodItemClickListener implements AdapterView.OnItemClickListener {
	final EditHealthRecordClickListener parent;
	
	BloodItemClickListener(EditHealthRecordClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		// position indexes bloodTypes, the same list the picker was built from.
		this.parent.activity.bloodTypeView.setText(""+this.parent.activity.bloodTypes.get(position).get("title"));
		this.parent.activity.loadingHelper.dismiss();
	}
}
