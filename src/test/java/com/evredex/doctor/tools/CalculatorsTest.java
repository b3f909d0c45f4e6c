/*
 * Drives the health calculators through their screens. An input screen is filled and clicked, and
 * the intent the click started is read and used to open the next screen. Result screens can also
 * be opened directly with height and weight extras, which the boundary test uses to reach each BMI
 * category. Checks cover the computed figures, the category text, and which screens finish after
 * starting another.
 */
package com.evredex.doctor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evredex.doctor.HPDSBasalMetabolismActivity;
import com.evredex.doctor.HPDSBaselMetabolismResultsActivity;
import com.evredex.doctor.HPDSDownsizingPlanFeMaleActivity;
import com.evredex.doctor.HPDSDownsizingPlanMaleActivity;
import com.evredex.doctor.HPDSHealthIndexActivity;
import com.evredex.doctor.HPDSHealthIndexResult;
import com.evredex.doctor.HPDSHealthSelfTestActivity;
import com.evredex.doctor.HPDSWeightLossPlanActivity;
import com.evredex.doctor.HPDSWeightLossPlanDetailsActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** BMI, basal metabolism and weight-loss plans, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest extends ServerTestBase {

	static <T extends Activity> T open(Class<T> type) {
		return open(type, null);
	}

	static void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks the view and returns the screen it started (asserting its class). */
	static Intent click(Activity a, int id, Class<?> started) {
		a.findViewById(id).performClick();
		// Idling the main looper runs work posted by the click, so a start made from a handler is
		// recorded. getNextStartedActivity also removes that intent from the shadow's queue. If
		// nothing was started, next is null and the comparison throws.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(started.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void bmiOfHeightAndWeight() {
		HPDSHealthIndexActivity input = open(HPDSHealthIndexActivity.class);
		// 170 cm and 65 kg give 65 / 1.7² = 65 / 2.89 = 22.49, in the normal range.
		fill(input, R.id.edt_height_vlaue, "170");
		fill(input, R.id.edt_weight_vlaue, "65");
		HPDSHealthIndexResult result = open(HPDSHealthIndexResult.class, click(input, R.id.btn_start_test, HPDSHealthIndexResult.class));
		// The input screen finishes once it has started the result.
		assertTrue(input.isFinishing());
		assertEquals("22.49", text(result, R.id.tv_bmi));
		assertEquals("正常范围", text(result, R.id.tv_condition_value));
		assertEquals(result.getString(R.string.the_normal_range), text(result, R.id.tv_suggestions_value));
	}

	@Test
	public void bmiCategoryBoundaries() {
		// Each pair is a weight, which equals the BMI at 100 cm, and the expected category. The
		// weights sit on boundaries, e.g. 18.5 still counts as 体重过低, and both 27 and 28 as I度肥胖.
		String[][] cases = { { "18.5", "体重过低" }, { "24", "超重" }, { "25", "肥胖前期" },
				{ "27", "I度肥胖" }, { "28", "I度肥胖" }, { "30", "II度肥胖" }, { "40", "Ⅲ度肥胖" } };
		for (String[] c : cases) {
			// A height of 100 cm makes the BMI equal to the weight.
			Intent i = new Intent().putExtra("height", "100").putExtra("weight", c[0]);
			// c[0] is the failure message, so a failure names the boundary.
			assertEquals(c[0], c[1], text(open(HPDSHealthIndexResult.class, i), R.id.tv_condition_value));
		}
	}

	@Test
	public void plansOpenTheirDetailsAndCheckTheWeight() {
		HPDSDownsizingPlanMaleActivity male = open(HPDSDownsizingPlanMaleActivity.class);
		// The male plan screen's first row starts a plan, and the plan's start button starts its
		// details. The details' back row finishes that screen.
		HPDSWeightLossPlanActivity plan = open(HPDSWeightLossPlanActivity.class, click(male, R.id.rel_one, HPDSWeightLossPlanActivity.class));
		HPDSWeightLossPlanDetailsActivity details = open(HPDSWeightLossPlanDetailsActivity.class,
				click(plan, R.id.btn_start, HPDSWeightLossPlanDetailsActivity.class));
		details.findViewById(R.id.rel_back).performClick();
		assertTrue(details.isFinishing());
		// Weight detection leaves the male screen open, while the female screen finishes. The test
		// pins down both.
		click(male, R.id.rel_weight_detection, HPDSHealthIndexActivity.class);
		assertFalse(male.isFinishing());

		HPDSDownsizingPlanFeMaleActivity female = open(HPDSDownsizingPlanFeMaleActivity.class);
		click(female, R.id.rel_weight_detection, HPDSHealthIndexActivity.class);
		assertTrue(female.isFinishing());
	}

	@Test
	public void basalMetabolismRatedBySex() throws Exception {
		// The result screen shows its figures once the related articles have loaded.
		String[][] cases = { { "man", "代谢率偏低" }, { "woman", "正常代谢" } };
		for (String[] c : cases) {
			HPDSBasalMetabolismActivity input = open(HPDSBasalMetabolismActivity.class);
			// Only the sex differs between rounds. Age 25, 170 cm and 65 kg stay the same, so the
			// figure is equal and only the rating text changes.
			input.findViewById(c[0].equals("man") ? R.id.edit_sex_man : R.id.edit_sex_woman).performClick();
			fill(input, R.id.edt_age_vlaue, "25");
			fill(input, R.id.edt_height_vlaue, "170");
			fill(input, R.id.edt_weight_vlaue, "65");
			HPDSBaselMetabolismResultsActivity result = open(HPDSBaselMetabolismResultsActivity.class,
					click(input, R.id.btn_start_test, HPDSBaselMetabolismResultsActivity.class));
			await(() -> result.findViewById(R.id.tv_bmi) != null);
			// 231.6 / (0.0061 * 170 + 0.0128 * 65 - 0.1529); at 25 that is low for a man, normal for a woman.
			assertEquals("134.96", text(result, R.id.tv_bmi));
			// The sex name is the failure message.
			assertEquals(c[0], c[1], text(result, R.id.tv_condition_value));
		}
	}

	@Test
	public void slimmingPlanAsksForTheGender() {
		// Each round reopens the gender dialog from the same menu. Nothing may start before a
		// gender is picked, and picking one starts that plan and closes the dialog.
		HPDSHealthSelfTestActivity menu = open(HPDSHealthSelfTestActivity.class);
		int[] choices = { R.id.rel_male, R.id.rel_female };
		Class<?>[] plans = { HPDSDownsizingPlanMaleActivity.class, HPDSDownsizingPlanFeMaleActivity.class };
		for (int i = 0; i < choices.length; i++) {
			menu.findViewById(R.id.rel_downsizing_plan).performClick();
			Dialog gender = ShadowDialog.getLatestDialog();
			assertTrue(gender.isShowing());
			// peekNextStartedActivity reads without removing. getNextStartedActivity below removes
			// the intent, so the next round starts with an empty queue.
			assertEquals(null, shadowOf(menu).peekNextStartedActivity());
			gender.findViewById(choices[i]).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(plans[i].getName(), next.getComponent().getClassName());
			assertFalse(gender.isShowing());
		}
	}
}
