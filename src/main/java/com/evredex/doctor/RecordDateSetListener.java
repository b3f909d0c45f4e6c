/*
 * Writes the picked date into the activity's titleView as year-month-day text.
 */
package com.evredex.doctor;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class RecordDateSetListener implements DatePickerDialog.OnDateSetListener {
	final HPDSEditMyHealthRecordActivity activity;
	
	RecordDateSetListener(HPDSEditMyHealthRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, so month index 0 with day 5 ends in "-1-5". No field is
		// zero-padded.
		String date = String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth);
		activity.titleView.setText(date);
	}
}
