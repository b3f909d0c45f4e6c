/*
 * Shows the feedback form and creates a Umeng FeedbackAgent bound to this activity. Close and send
 * go to separate listeners.
 */
package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.umeng.fb.FeedbackAgent;

/**
 * Feedback form sent through the Umeng feedback agent (the Umeng variant of HPDSFeedbackActivity,
 * same layout).
 */
public class HYDSFeedbackActivity extends BaseActivity {
	Context context;
	FeedbackAgent feedbackAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsfeedback);
		context = this;
		feedbackAgent = new FeedbackAgent(this);
		findViewById(R.id.rel_back).setOnClickListener(new FeedbackCloseListener(this));
		// The content and contact boxes are looked up once and handed straight to the send
		// listener.
		findViewById(R.id.btn_subit).setOnClickListener(new FeedbackSubmitClickListener(this,
				(EditText) findViewById(R.id.edt_content), (EditText) findViewById(R.id.edt_contact_information)));
	}
}
