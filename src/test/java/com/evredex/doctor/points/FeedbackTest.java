/*
 * Fills and submits the feedback form on two feedback screens and checks that each closes and
 * shows its own toast. Both runs share send, which types the content and contact text and taps
 * submit. The first screen closes only after its server reply, so the test waits for it; the
 * second is already finishing when the tap returns.
 */
package com.evredex.doctor.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evredex.doctor.HPDSFeedbackActivity;
import com.evredex.doctor.HYDSFeedbackActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback: the form sends it to the stand-in server; the Umeng variant hands it to the feedback agent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends PointsBase {

	static void send(Activity a) {
		((EditText) a.findViewById(R.id.edt_content)).setText("希望增加夜间模式");
		((EditText) a.findViewById(R.id.edt_contact_information)).setText("13900139000");
		a.findViewById(R.id.btn_subit).performClick();
	}

	@Test
	public void feedbackIsSentAndTheFormCloses() throws Exception {
		HPDSFeedbackActivity a = open(HPDSFeedbackActivity.class, new Intent());
		send(a);
		await(a::isFinishing);
		assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());

		HYDSFeedbackActivity u = open(HYDSFeedbackActivity.class, new Intent());
		send(u);
		assertTrue(u.isFinishing());
		assertEquals("用户反馈完成", ShadowToast.getTextOfLatestToast());
	}
}
