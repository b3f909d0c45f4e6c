package com.evredex.doctor;

import android.content.DialogInterface;

import com.evredex.doctor.app.CollectionManager;

/** The delete confirmation's OK: deletes the reminder (cancelling its alarms) and closes the screen. */
class DeleteAlarmListener implements DialogInterface.OnClickListener {
	final ReminderClickListener listener;

	DeleteAlarmListener(ReminderClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CollectionManager.getInstance(listener.activity).deleteReminder(listener.activity.item);
		listener.activity.finish();
	}
}
