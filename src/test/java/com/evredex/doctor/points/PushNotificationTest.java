/*
 * Feeds a push payload map straight into MapNotificationReceiver and inspects what it posts. The
 * test reads the notification with id 0 from Robolectric's NotificationManager shadow and checks
 * its title and text against the map. It then unwraps the content PendingIntent to check that a
 * tap starts WelcomeActivity carrying the same map under "info".
 */
package com.evredex.doctor.points;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evredex.doctor.WelcomeActivity;
import com.evredex.doctor.notify.MapNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** A push message shows a notification whose tap opens the app with the message. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	@Test
	public void pushMessageShowsANotificationThatOpensTheApp() {
		Context c = RuntimeEnvironment.getApplication();
		HashMap<String, Object> message = new HashMap<>();
		message.put("title", "健康提醒");
		message.put("description", "今天记得多喝水");
		new MapNotificationReceiver().onReceive(c, new Intent().putExtra("info", message));

		Notification n = shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("健康提醒", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("今天记得多喝水", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// getSavedIntent returns the Intent the PendingIntent was built from, so no activity has
		// to be launched to inspect the tap.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(message, tap.getSerializableExtra("info"));
	}
}
