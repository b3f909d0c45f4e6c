/*
 * One user's health record round trip against the test server. Starting from the empty record
 * screen, the user fills in and saves a record, sees the status, advice and related questions
 * shown for it, then edits it; the stored record is checked through a service call. Every save
 * picks a condition from a dialog list before clicking save, then waits for the edit screen to
 * finish.
 */
package com.evredex.doctor.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evredex.doctor.HPDSEditMyHealthRecordActivity;
import com.evredex.doctor.HPDSHealthFileTestActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.ServerTestBase;
import com.evredex.doctor.app.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** From the empty record view a user adds a health record, sees it in the view, and edits it there. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest extends ServerTestBase {

	private static void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Picks the condition, saves and waits for the screen to close. */
	private static void save(HPDSEditMyHealthRecordActivity edit, int condition) throws InterruptedException {
		// The condition picker's dialog content holds a ListView as its first child.
		// performItemClick with the condition as both position and id picks that entry, e.g. 1 on
		// the first save and 0 on the edit.
		edit.findViewById(R.id.rl_condition).performClick();
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		ListView choices = (ListView) content.getChildAt(0);
		choices.performItemClick(null, condition, condition);
		edit.findViewById(R.id.tv_save).performClick();
		// The edit screen finishing is taken as the sign that the save is done.
		await(edit::isFinishing);
	}

	/**
	 * Gives null while the view is absent, so it can be polled before the screen has loaded.
	 */
	private static String shown(Activity a, int id) {
		View v = a.findViewById(id);
		return v == null ? null : ((TextView) v).getText().toString();
	}

	@Test
	public void addFromTheEmptyViewThenViewAndEditTheRecord() throws Exception {
		// Logs in as an account of its own; the record screen is expected to show its empty state
		// first.
		logIn("13800000007");
		HPDSHealthFileTestActivity empty = open(HPDSHealthFileTestActivity.class, null);
		// In the empty state the loading icon acts as the add button. It appears only after
		// loading, so it is awaited before the click.
		await(() -> empty.findViewById(R.id.progressbar_loading_default_icon) != null);
		empty.findViewById(R.id.progressbar_loading_default_icon).performClick();
		HPDSEditMyHealthRecordActivity first = open(HPDSEditMyHealthRecordActivity.class, started(empty, HPDSEditMyHealthRecordActivity.class));
		fill(first, R.id.tv_name_value, "张三");
		fill(first, R.id.tv_age_value, "40");
		fill(first, R.id.tv_height_value, "170");
		fill(first, R.id.tv_weight_value, "80");
		fill(first, R.id.tv_profression_value, "教师");
		fill(first, R.id.tv_history_value, "胃炎");
		((RadioGroup) first.findViewById(R.id.rbt_group)).check(R.id.rbt_female);
		// Condition 1 is expected to give 亚健康 and its advice on the view screen.
		save(first, 1);

		HPDSHealthFileTestActivity view = open(HPDSHealthFileTestActivity.class, null);
		await(() -> "亚健康".equals(shown(view, R.id.tv_sub_health)));
		assertEquals("注意休息，规律作息，每周运动三次以上。", shown(view, R.id.tv_suggest));
		// The question about 胃炎, between the list's header and footer.
		assertEquals(3, ((ListView) view.findViewById(R.id.listview_related_problems)).getAdapter().getCount());

		view.findViewById(R.id.rel_modify_the_file).performClick();
		HPDSEditMyHealthRecordActivity edit = open(HPDSEditMyHealthRecordActivity.class, started(view, HPDSEditMyHealthRecordActivity.class));
		// The edit screen is filled in from the saved record.
		assertEquals("80", shown(edit, R.id.tv_weight_value));
		assertEquals("胃炎", shown(edit, R.id.tv_history_value));
		fill(edit, R.id.tv_weight_value, "65");
		// Condition 0 must come back from myRecord as status 健康, and the weight as the string
		// "65".
		save(edit, 0);
		Map record = (Map) call("evredex.member.myRecord", "user_id", AppPrefs.getString(app(), "user_id")).get("record");
		assertEquals("健康", record.get("status"));
		assertEquals("65", record.get("weight"));
		// Saved without touching the gender buttons, the record keeps its gender.
		assertEquals("2", record.get("sex"));
	}
}
