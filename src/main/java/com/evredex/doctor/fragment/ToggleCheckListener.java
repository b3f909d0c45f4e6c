/*
 * Switches the case history field on and off. Checking shows it with the "on" drawable and copies
 * its current text into caseHistory, while unchecking hides it with the "off" drawable.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.evredex.doctor.R;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final InquiryFragment owner;

	ToggleCheckListener(InquiryFragment obj) {
		owner = obj;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {  
			owner.caseHistoryToggle.setButtonDrawable(R.drawable.toggle_me_on);
			owner.ifDoctorEdit.setVisibility(View.VISIBLE);
			// The text is copied only at the moment of checking, so later typing is not picked up
			// here.
			owner.caseHistory = owner.ifDoctorEdit.getText().toString();
		} else {
			owner.caseHistoryToggle.setButtonDrawable(R.drawable.toggle_me_off);
			owner.ifDoctorEdit.setVisibility(View.GONE);
		}
	}
	
}
