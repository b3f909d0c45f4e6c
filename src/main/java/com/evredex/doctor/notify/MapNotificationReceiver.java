/*
 * Turns a broadcast that carries a HashMap in its "info" extra into a notification whose title and
 * text come from the map's "title" and "description" entries. The same map is put back into the
 * content intent, so WelcomeActivity receives it under "info" when the user taps the notification.
 */
package com.evredex.doctor.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evredex.doctor.R;
import com.evredex.doctor.WelcomeActivity;

import java.util.HashMap;

//-----------------------------------------------------------------------------------------------------------//
//定义一个类，用于在通知栏显示消息
public class MapNotificationReceiver extends BroadcastReceiver {
	private static final String tag = "MyReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// If the extra is absent, the map is null, and reading its entries in showNotification
		// throws a NullPointerException.
		showNotification(context, (HashMap<String, Object>) intent.getSerializableExtra("info"));
	}

	private void onBundle(Context context, Bundle bundle) {
	}

	private void showNotification(Context context, HashMap<String, Object> map) {
		Notification notification = new Notification();
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_ALL;
		notification.icon = R.drawable.ic_notify_meiyuanchun;
		notification.when = System.currentTimeMillis();

		Bundle bundle = new Bundle();
		bundle.putSerializable("info", map);

		Intent intent = new Intent(context, WelcomeActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context, which
		// is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
		// extras with the newest map each time.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification = new Notification.Builder(context).setSmallIcon(notification.icon).setWhen(notification.when)
				.setDefaults(notification.defaults).setAutoCancel(true).setContentIntent(pendingIntent)
				.setContentTitle((String) map.get("title")).setContentText((String) map.get("description")).build();
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notification uses id 0, so each new broadcast replaces the previous notification
		// instead of adding another one.
		nm.notify(0, notification);
	}

	private void onExtras(Context context, Bundle bundle) {
	}
}
