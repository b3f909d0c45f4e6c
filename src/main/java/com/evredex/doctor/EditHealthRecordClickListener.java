/*
 * Handles taps on the health record editor. Blood type and condition open list pickers, which are
 * stored in the activity's loadingHelper so their item listeners can dismiss them later. Time
 * opens a date picker. Save hands off to submitRecord, and both back views close the screen.
 */
package com.evredex.doctor;

import android.app.DatePickerDialog;
import android.view.View;

import com.evredex.doctor.component.ListPickerDialog;

import java.util.Calendar;

class EditHealthRecordClickListener implements View.OnClickListener {

	final HPDSEditMyHealthRecordActivity activity;

	EditHealthRecordClickListener(HPDSEditMyHealthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rl_blood:
			// Each tap builds a fresh picker, replacing whatever dialog loadingHelper held before.
			this.activity.loadingHelper = new ListPickerDialog(
					this.activity.hostContext,
					this.activity.bloodTypes);
			this.activity.loadingHelper.setOnItemClickListener(new BloodItemClickListener(this));
			this.activity.loadingHelper.show();
			break;
		case R.id.rl_condition:
			this.activity.loadingHelper = new ListPickerDialog(
					this.activity.hostContext,
					this.activity.healthStatuses);
			this.activity.loadingHelper.setOnItemClickListener(new ConditionItemClickListener(this));
			this.activity.loadingHelper.show();
			break;
		case R.id.rl_time:
			// The picker starts at the date held in activity.calendar. Calendar.MONTH is
			// zero-based, which is what DatePickerDialog expects.
			DatePickerDialog dialog = new DatePickerDialog(this.activity.hostContext, 
                this.activity.dateListener, 
                this.activity.calendar.get(Calendar.YEAR), 
                this.activity.calendar.get(Calendar.MONTH), 
                this.activity.calendar.get(Calendar.DAY_OF_MONTH));
			dialog.show();
			break;
		case R.id.tv_save:
			activity.submitRecord();
			break;
		case R.id.rel_back:
		case R.id.text_back:
			this.activity.finish();
			break;
		}
	}
}
