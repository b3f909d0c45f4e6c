/*
 * Checks that CollectionManager stores its records durably. Reminders saved through the shared
 * getInstance are read back by a newly constructed manager, so they must be persisted and not just
 * held in that instance. The second test checks that like records, good states and support states
 * for the same id 5 are kept separate.
 */
package com.evredex.doctor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void remindersSurviveARestartWithTheirStatus() {
		ReminderItem on = new ReminderItem(context, "张三", "阿莫西林", 2, new String[] { "08:00", "20:00" });
		ReminderItem off = new ReminderItem(context, "李四", "布洛芬", 1, new String[] { "12:30" });
		CollectionManager.getInstance(context).saveReminder(on);
		CollectionManager.getInstance(context).saveReminder(off);
		// disable is called after saving, yet the reopened manager sees only one enabled reminder,
		// so disabling must update the stored record and not just the object.
		off.disable();

		// A new instance instead of getInstance forces the reminders to be read back from storage.
		CollectionManager reopened = new CollectionManager(context);
		List<ReminderItem> all = reopened.getReminders();
		assertEquals(2, all.size());
		// Reminders come back in the order they were saved, with their times array intact.
		assertEquals("阿莫西林", all.get(0).getDrugName());
		assertEquals("20:00", all.get(0).getTimes()[1]);
		// getReminders(1) returns only enabled reminders, here only the one that was never
		// disabled.
		List<ReminderItem> enabled = reopened.getReminders(1);
		assertEquals(1, enabled.size());
		assertEquals(on.getBid(), enabled.get(0).getBid());
	}

	@Test
	public void likesOfArticlesCommentsAndAnswersAreKeptApart() {
		CollectionManager cm = CollectionManager.getInstance(context);
		cm.addGoodRecord(5);
		// One addGoodRecord gives a count of 1 under "good" and leaves the good and support states
		// for id 5 null; only saveSupport sets the support state.
		assertEquals(1, (int) cm.getGoodRecord(5).get("good"));
		assertNull(cm.getGoodState(5));
		assertNull(cm.getSupportState(5));
		cm.saveSupport(5);
		assertNotNull(cm.getSupportState(5));
	}
}
