/*
 * Taps a body region and then a part on the male front body map, and checks that the part's
 * conditions appear. Opening one must start the details screen with its catid. The male and front
 * toggles are then switched off. That shows the female back map, and a part on it must list its
 * own condition.
 */
package com.evredex.doctor.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.evredex.doctor.HPDSConditionsForDetailsActivity;
import com.evredex.doctor.HPDSSelfSxaminationActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tap a body part, see its conditions, open one; the toggles switch the body map. */
@RunWith(RobolectricTestRunner.class)
public class SelfExamTest extends Knowledge {

	/**
	 * Sends only an ACTION_DOWN at (5, 5) inside the view. The body-map views are expected to
	 * react on touch down, with no UP event needed.
	 */
	static void press(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
	}

	@Test
	public void bodyPartConditionsAndToggles() throws Exception {
		HPDSSelfSxaminationActivity exam = open(HPDSSelfSxaminationActivity.class, null);
		// The male front map is the one shown when the screen opens.
		assertEquals(View.VISIBLE, exam.findViewById(R.id.lay_male_one).getVisibility());
		// The region is pressed first, then a part inside it, before the conditions list is
		// filled.
		press(exam.findViewById(R.id.home_layout_top_one));
		press(exam.findViewById(R.id.img_male_one_1));
		awaitShown(exam, "发热");
		assertTrue(shown(exam).contains("感冒"));
		ListView list = (ListView) exam.findViewById(R.id.listview);
		list.getAdapter().getView(0, null, list).findViewById(R.id.lay_item).performClick();
		Intent details = shadowOf(exam).getNextStartedActivity();
		assertEquals(HPDSConditionsForDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The condition row's click passes the condition's "catid", here "301".
		assertEquals("301", details.getStringExtra("catid"));

		((CheckBox) exam.findViewById(R.id.btn_toggle_male)).setChecked(false);
		assertEquals(View.VISIBLE, exam.findViewById(R.id.lay_female_one).getVisibility());
		((CheckBox) exam.findViewById(R.id.btn_toggle_anti)).setChecked(false);
		assertEquals(View.VISIBLE, exam.findViewById(R.id.lay_female_two).getVisibility());
		press(exam.findViewById(R.id.img_female_two_1));
		awaitShown(exam, "胃炎");
	}
}
