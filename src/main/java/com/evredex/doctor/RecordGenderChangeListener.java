/*
 * Keeps the activity's genderCode in step with the gender radio group.
 */
package com.evredex.doctor;

import android.widget.RadioGroup;

class RecordGenderChangeListener implements RadioGroup.OnCheckedChangeListener {
	final HPDSEditMyHealthRecordActivity activity;
	
	RecordGenderChangeListener(HPDSEditMyHealthRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// rbt_male gives 1. Any other id, including -1 when the selection is cleared, gives 2.
		if (checkedId == R.id.rbt_male) {
			activity.genderCode = 1;
		} else {
			activity.genderCode = 2;
		}
	}
}
