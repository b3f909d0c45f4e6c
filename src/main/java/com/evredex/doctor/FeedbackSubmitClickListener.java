/*
 * Content made only of whitespace counts as non-empty. The contact text is read, then the agent's
 * current g object is taken, or a new one is made. The contact goes into that object's map (a new
 * map if none exists), and the object is written back to the agent. The feedback body is then
 * handed to the agent's b() object, and FeedbackSubmitCallback2 is registered; its b callback
 * finishes the activity. Any exception along the way is only printed.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.EditText;

import com.umeng.fb.d.b;
import com.umeng.fb.d.g;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends user feedback through the activity's feedback agent; empty feedback is not sent. The
 * loading dialog is shown before the feedback is sent.
 */
class FeedbackSubmitClickListener implements View.OnClickListener {

	final HYDSFeedbackActivity activity;
	private final EditText contentInput;
	private final EditText contactInput;
	
	FeedbackSubmitClickListener(HYDSFeedbackActivity activity, EditText txtInput, EditText txtContact) {
		this.activity = activity;
		this.contentInput = txtInput;
		this.contactInput = txtContact;
	}

	@Override
	public void onClick(View view) {
		
		if (!contentInput.getEditableText().toString().equals("")) {
			//显示对话框
			activity.showLoadingDialog();
			try {
				//取出字符串
				String contact = contactInput.getEditableText().toString();
				String plain = contentInput.getEditableText().toString();
				
				g curReply = activity.feedbackAgent.d();
				if (curReply == null) {
					curReply = new g();
				}
				
				Map<String, String> contactInfo = curReply.d();
				if (contactInfo == null) {
					contactInfo = new HashMap<String, String>();
				}
				
				// The key "plain" holds the contact text, not the feedback body; the body is set
				// separately on the b() object below.
				contactInfo.put("plain", contact);
				curReply.a(contactInfo);
				
				activity.feedbackAgent.a(curReply);
				
				//开始上传数据
				b commentSet = activity.feedbackAgent.b();
				commentSet.a(plain);
				commentSet.a(new FeedbackSubmitCallback2(this));
				
			} catch (Exception e) {
				e.printStackTrace();				
			}
		}
		
	}

}
