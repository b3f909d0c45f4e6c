/*
 * Tests medication reminders without a server. Reminders are kept by CollectionManager, and the
 * tests expect one AlarmManager alarm per time of each enabled reminder, as listed by
 * Robolectric's alarm shadow. The screen test adds, edits, toggles and deletes one reminder,
 * checking the stored items and alarm count after each step. The other tests fire an alarm's saved
 * broadcast to check the notification it posts, and send a boot broadcast to check that only
 * enabled reminders are re-armed.
 */
package com.evredex.doctor.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.evredex.doctor.HPDSAddPlanMedicationReminderActivity;
import com.evredex.doctor.HPDSMedicationReminderActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.WelcomeActivity;
import com.evredex.doctor.app.CollectionManager;
import com.evredex.doctor.app.ReminderItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Medication reminders through their screens; the alarm's notification; re-arming after a reboot. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The shadow records every alarm set through the system AlarmManager, so the counts below are
	 * what the app scheduled.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	private List<ReminderItem> stored() {
		return CollectionManager.getInstance(app).getReminders();
	}

	/** Opens the plan screen the list starts (by the add row or a tapped row). */
	private HPDSAddPlanMedicationReminderActivity plan(HPDSMedicationReminderActivity list) {
		// Idles the main looper so a start posted after the click is recorded. The plan screen is
		// then built from that very intent, so a tapped row's extras reach it.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(HPDSAddPlanMedicationReminderActivity.class, next).setup().get();
	}

	@Test
	public void addEditToggleAndDeleteAReminder() {
		ActivityController<HPDSMedicationReminderActivity> controller = Robolectric.buildActivity(HPDSMedicationReminderActivity.class).setup();
		HPDSMedicationReminderActivity list = controller.get();
		// The rel_mind hint is visible while no reminder exists and GONE once one is stored.
		assertEquals(View.VISIBLE, list.findViewById(R.id.rel_mind).getVisibility());

		list.findViewById(R.id.rel_add_plan).performClick();
		HPDSAddPlanMedicationReminderActivity add = plan(list);
		((EditText) add.findViewById(R.id.edt_username)).setText("张三");
		((EditText) add.findViewById(R.id.edt_drugname)).setText("阿莫西林");
		add.findViewById(R.id.rel_the_number_of_times).performClick();
		// Item 1 of the times-per-day dialog gives two times, 08:00 and 14:00, and so two alarms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		add.findViewById(R.id.btn_free_dial_back_to_submit).performClick();
		assertTrue(add.isFinishing());
		assertArrayEquals(new String[] { "08:00", "14:00" }, stored().get(0).getTimes());
		assertEquals(2, alarms.getScheduledAlarms().size());

		// The list is expected to reload on resume, so a pause and resume cycle shows the stored
		// reminder.
		controller.pause().resume();
		ListView rows = (ListView) list.findViewById(R.id.listview);
		assertEquals(View.GONE, list.findViewById(R.id.rel_mind).getVisibility());
		View row = rows.getAdapter().getView(0, null, rows);
		((CheckBox) row.findViewById(R.id.btn_toggle)).performClick();
		// Toggling the check box turns the reminder off: it drops out of getReminders(1), and both
		// alarms are cancelled.
		assertEquals(0, CollectionManager.getInstance(app).getReminders(1).size());
		assertEquals(0, alarms.getScheduledAlarms().size());

		// Tapping row 0 opens the plan screen filled in from the stored reminder.
		rows.performItemClick(row, 0, 0);
		HPDSAddPlanMedicationReminderActivity edit = plan(list);
		EditText drug = (EditText) edit.findViewById(R.id.edt_drugname);
		assertEquals("阿莫西林", drug.getText().toString());
		drug.setText("布洛芬");
		edit.findViewById(R.id.btn_free_dial_back_to_submit).performClick();
		// Saving the edit replaces the stored reminder rather than adding a second one. It also
		// schedules both alarms again, although the reminder had been toggled off.
		assertEquals(1, stored().size());
		assertEquals("布洛芬", stored().get(0).getDrugName());
		assertEquals(2, alarms.getScheduledAlarms().size());

		controller.pause().resume();
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		HPDSAddPlanMedicationReminderActivity delete = plan(list);
		delete.findViewById(R.id.img_delete_alarm).performClick();
		// Delete asks for confirmation. The positive button removes the reminder and its alarms,
		// and idling lets the screen finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(delete.isFinishing());
		assertEquals(0, stored().size());
		assertEquals(0, alarms.getScheduledAlarms().size());
	}

	@Test
	public void alarmPostsTheReminderNotification() {
		// A single time, 08:30. Its alarm must repeat every day.
		ReminderItem item = new ReminderItem(app, "张三", "阿莫西林", 1, new String[] { "08:30" });
		CollectionManager.getInstance(app).saveReminder(item);
		item.registerAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
		// Instead of waiting for 08:30, the alarm's saved intent is broadcast directly, and idling
		// runs the receiver.
		Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		app.sendBroadcast(fired);
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted under the reminder's bid times 10, e.g. bid 3 posts as id 30.
		Notification n = shadowOf(nm).getNotification(item.getBid() * 10);
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("08:30"));
		// Tapping the notification must open WelcomeActivity.
		assertEquals(WelcomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void bootReArmsTheRemindersThatAreOn() {
		ReminderItem on = new ReminderItem(app, "张三", "阿莫西林", 1, new String[] { "08:00", "20:00" });
		ReminderItem off = new ReminderItem(app, "李四", "布洛芬", 1, new String[] { "12:00" });
		CollectionManager.getInstance(app).saveReminder(on);
		CollectionManager.getInstance(app).saveReminder(off);
		// Neither reminder had registerAlarm called here, so no alarm exists before the boot
		// broadcast.
		off.disable();
		assertEquals(0, alarms.getScheduledAlarms().size());

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Boot re-arms only the enabled reminder. Its two times give two alarms, and the disabled
		// reminder's time adds none.
		assertEquals(2, alarms.getScheduledAlarms().size());
	}
}
