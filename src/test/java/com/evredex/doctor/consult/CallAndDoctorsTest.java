/*
 * Covers the hotline, the free call-back flow and the exclusive doctors screen. The inquiry
 * screen's hotline row must start a dial intent. The call-back form must refuse to submit without
 * a department, stay open when the server is unreachable, and then open the accepted page, whose
 * "more" row opens that department's question list. The exclusive doctors screen first offers the
 * health archive and later lists doctors, once the user has consulted in a department.
 */
package com.evredex.doctor.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evredex.doctor.HPDSExclusivePhysicianActivity;
import com.evredex.doctor.HPDSFreeCallBackActivity;
import com.evredex.doctor.HPDSFreeCallBackSubmitActivity;
import com.evredex.doctor.HPDSInquiryConsultingActivity;
import com.evredex.doctor.HPDSQuestionListActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Free call-back and the department's questions; call the hotline; exclusive doctors. */
@RunWith(RobolectricTestRunner.class)
public class CallAndDoctorsTest extends ConsultTestBase {

	@Test
	public void callBackIsAcceptedAndHotlineDialled() throws Exception {
		HPDSInquiryConsultingActivity inquiry = Robolectric.buildActivity(HPDSInquiryConsultingActivity.class).setup().get();
		waitFor(() -> inquiry.findViewById(R.id.rel_free_call) != null);
		inquiry.findViewById(R.id.rel_free_call).performClick();
		Intent dial = shadowOf(inquiry).getNextStartedActivity();
		// Action and number are joined into one string so a single assertion checks both.
		assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getData());
		inquiry.findViewById(R.id.rel_free_call_back).performClick();

		HPDSFreeCallBackActivity form = Robolectric.buildActivity(HPDSFreeCallBackActivity.class,
				shadowOf(inquiry).getNextStartedActivity()).setup().get();
		((EditText) form.findViewById(R.id.edt_get_phonenumber)).setText("13800000002");
		form.findViewById(R.id.btn_free_dial_back_to_submit).performClick();
		// Submitting without a department is refused with a toast before any request is made.
		assertEquals("请选择科室!", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.rel_choice_of_the_department).performClick();
		ListView departments = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.department_listview);
		// Waiting for more than three rows makes position 3 valid.
		waitFor(() -> departments.getAdapter().getCount() > 3);
		// The fourth department is chosen, and the question list later receives it as cid "4".
		departments.performItemClick(null, 3, 3);
		// With the server out of reach, the wait dialog closes and the form stays.
		tapOffline(form.findViewById(R.id.btn_free_dial_back_to_submit));
		assertFalse(form.isFinishing());
		form.findViewById(R.id.btn_free_dial_back_to_submit).performClick();
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

		HPDSFreeCallBackSubmitActivity accepted = Robolectric.buildActivity(HPDSFreeCallBackSubmitActivity.class,
				shadowOf(form).getNextStartedActivity()).setup().get();
		assertTrue(rows((ListView) accepted.findViewById(R.id.listview)).contains("孩子发烧38度要吃退烧药吗"));
		// The "more related problems" row is the last row of the accepted page's list.
		fromEnd((ListView) accepted.findViewById(R.id.listview), 1).findViewById(R.id.rel_more_related_problems).performClick();
		Intent more = shadowOf(accepted).getNextStartedActivity();
		assertEquals("4", more.getStringExtra("cid"));
		HPDSQuestionListActivity questions = Robolectric.buildActivity(HPDSQuestionListActivity.class, more).setup().get();
		// With pos -1, list finds the fragment by container id, and the wait lasts until its
		// questions have loaded.
		waitFor(() -> rows(list(questions, R.id.framelayout_content, -1)).contains("孩子发烧38度要吃退烧药吗"));
	}

	@Test
	public void exclusiveDoctorsAreThoseOfTheUsersDepartments() throws Exception {
		logIn("13800000003");
		HPDSExclusivePhysicianActivity none = Robolectric.buildActivity(HPDSExclusivePhysicianActivity.class).setup().get();
		waitFor(() -> none.findViewById(R.id.btn_health_archives) != null);
		none.findViewById(R.id.btn_health_archives).performClick();
		// With no consultation yet, the archive button starts its screen with type "1".
		assertEquals("1", shadowOf(none).getNextStartedActivity().getStringExtra("type"));

		// A consultation in department 1 is created directly on the server for this user, so the
		// next screen has doctors to show.
		call("evredex.Ask.consulting", "description=胃痛&cid1=1&user_id=" + AppPrefs.getString(context, "user_id"));
		HPDSExclusivePhysicianActivity mine = Robolectric.buildActivity(HPDSExclusivePhysicianActivity.class).setup().get();
		waitFor(() -> rows(list(mine, R.id.fragment_specialcontent, -1)).contains("王医生"));
		assertTrue(rows(list(mine, R.id.fragment_specialcontent, -1)).contains("张医生"));
		// The second row from the end is a doctor row, and its call row dials directly.
		fromEnd(list(mine, R.id.fragment_specialcontent, -1), 2).findViewById(R.id.rel_free_call).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(mine).getNextStartedActivity().getAction());
		// A call back asked for with the server out of reach closes its wait dialog.
		tapOffline(fromEnd(list(mine, R.id.fragment_specialcontent, -1), 2).findViewById(R.id.rel_free_call_back));
	}
}
