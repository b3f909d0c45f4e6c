/*
 * After the device restarts, fetches the reminders that CollectionManager returns for the argument
 * 1, registers each one's alarm again, and then shows a short toast.
 */
package com.evredex.doctor.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evredex.doctor.app.CollectionManager;
import com.evredex.doctor.app.ReminderItem;

import java.util.List;

//-----------------------------------------------------------------------------------------------------------//
//定义一个类，用于手机重启后提醒注册
/**
 * 说明：手机由于受外界的干扰，比如电量低的时候手机本身随时会重启，而重启后之前设置的闹钟会失效。所以该类的目的就是重启手机以后再次将之前的闹钟注册一遍。
 */
public class HPBootCompletedReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// System alarms do not survive a reboot, so every stored reminder has to be registered
		// again here.
		List<ReminderItem> items = CollectionManager.getInstance(context)
				.getReminders(1);
		for (ReminderItem item : items) {
			// 更新时间闹钟
			item.registerAlarm();
		}
		Toast.makeText(context, "系统已经重启", Toast.LENGTH_SHORT)
				.show();
	}
}
