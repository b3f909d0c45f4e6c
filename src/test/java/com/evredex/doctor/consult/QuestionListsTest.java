/*
 * Opens two question screens under Robolectric and acts on them the way a user would. The keyword
 * list is started with "咳嗽" in its intent. The test checks that taps on its rows and on its ask
 * button start the expected activities. The my-questions screen is opened after a question is
 * posted straight through the server helper `call`. The test then polls its two tabs: the first
 * shows the new question and the second shows an empty state.
 */
package com.evredex.doctor.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.evredex.doctor.HPDSAskForDetailsActivity;
import com.evredex.doctor.HPDSAskTheEncyclopediaActivity;
import com.evredex.doctor.HPDSInquiryConsultingActivity;
import com.evredex.doctor.HPDSQuestionKeywordListActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Questions related to a keyword; my questions and my answered questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListsTest extends ConsultTestBase {

	@Test
	public void relatedQuestionsOpenDetailsAndAsking() throws Exception {
		HPDSQuestionKeywordListActivity related = Robolectric.buildActivity(HPDSQuestionKeywordListActivity.class,
				new Intent(context, HPDSQuestionKeywordListActivity.class).putExtra("keyword", "咳嗽")).setup().get();
		ListView list = list(related, R.id.framelayout_content, -1);
		waitFor(() -> rows(list).contains("咳嗽一直不好是什么原因"));
		// The list's own header row opens nothing.
		list.performItemClick(null, 0, -1);
		assertNull(shadowOf(related).getNextStartedActivity());
		list.performItemClick(null, 1, 1);
		Intent details = shadowOf(related).getNextStartedActivity();
		assertEquals(HPDSAskForDetailsActivity.class.getName() + " 504", details.getComponent().getClassName() + " " + details.getStringExtra("id"));
		// The ask button on the keyword list must start the consulting screen whether or not the
		// user is logged in, because this test never calls `logIn`.
		related.findViewById(R.id.btn_subit_question).performClick();
		assertEquals(HPDSInquiryConsultingActivity.class.getName(), shadowOf(related).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myQuestionsListsWhatIAskedAndAnsweredNone() throws Exception {
		logIn("13800000004");
		// The question is posted with the `user_id` stored in AppPrefs after `logIn`, so it is
		// filed under the account this test just logged in.
		call("evredex.Ask.consulting", "description=皮肤瘙痒怎么办&cid1=5&user_id=" + AppPrefs.getString(context, "user_id"));
		HPDSAskTheEncyclopediaActivity mine = Robolectric.buildActivity(HPDSAskTheEncyclopediaActivity.class).setup().get();
		// Tab 0 of the pager lists the questions the user asked. The test polls because the rows
		// come from the server after `setup()` returns.
		waitFor(() -> rows(list(mine, R.id.tab_pager, 0)).contains("皮肤瘙痒怎么办"));
		list(mine, R.id.tab_pager, 0).performItemClick(null, 1, 1);
		assertEquals(HPDSAskForDetailsActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
		// The list in tab 1 sits inside a ViewFlipper. The test reads the flipper's current view
		// rather than the list: with no answered questions, the flipper shows a view holding the
		// text "还没有问答" instead of the rows.
		waitFor(() -> texts(((ViewFlipper) list(mine, R.id.tab_pager, 1).getParent()).getCurrentView(), new StringBuilder()).contains("还没有问答"));
	}
}
