package com.evredex.doctor.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * A medication reminder: who takes which drug at which times of day ("HH:mm"). While on
 * (status 1) each time has a daily alarm that notify.HPAlarmReceiver turns into a notification.
 */
public class ReminderItem {

	private final Context context;
	int bid;
	private final String userName;
	private final String drugName;
	private final int repeatCount;
	private final String[] times;
	int status = 1;

	public ReminderItem(Context context, String userName, String drugName, int repeatCount, String[] times) {
		this.context = context.getApplicationContext();
		this.userName = userName;
		this.drugName = drugName;
		this.repeatCount = repeatCount;
		this.times = times;
	}

	public int getBid() {
		return bid;
	}

	public String getUserName() {
		return userName;
	}

	public String getDrugName() {
		return drugName;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public String[] getTimes() {
		return times;
	}

	public int getStatus() {
		return status;
	}

	public void enable() {
		status = 1;
		CollectionManager.getInstance(context).saveReminder(this);
		registerAlarm();
	}

	public void disable() {
		status = 0;
		CollectionManager.getInstance(context).saveReminder(this);
		cancelAlarm();
	}

	/** Sets a daily alarm for each time, first at its next occurrence. */
	public void registerAlarm() {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < times.length; i++) {
			String[] hm = times[i].split(":");
			Calendar at = Calendar.getInstance();
			at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0].trim()));
			at.set(Calendar.MINUTE, Integer.parseInt(hm[1].trim()));
			at.set(Calendar.SECOND, 0);
			at.set(Calendar.MILLISECOND, 0);
			if (at.getTimeInMillis() <= System.currentTimeMillis()) {
				at.add(Calendar.DAY_OF_MONTH, 1);
			}
			am.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm(i));
		}
	}

	void cancelAlarm() {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < times.length; i++) {
			am.cancel(alarm(i));
		}
	}

	/** The broadcast for the i-th time; its alarm id (bid * 10 + i) is also the notification id. */
	private PendingIntent alarm(int i) {
		int alarmId = bid * 10 + i;
		// notify.HPAlarmReceiver, named rather than referenced so this class builds without it.
		Intent intent = new Intent().setClassName(context, "com.evredex.doctor.notify.HPAlarmReceiver");
		intent.putExtra("alarmid", alarmId);
		intent.putExtra("shorttime", times[i]);
		return PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
