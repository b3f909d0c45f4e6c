/*
 * Completion listener for the feedback upload: its b callback shows a completion toast and
 * finishes the feedback activity, while its a callback ignores the list it receives.
 */
package com.evredex.doctor;

import android.widget.Toast;

import com.umeng.fb.d.b;
import com.umeng.fb.d.d;
import com.umeng.fb.d.e;

import java.util.List;

class FeedbackSubmitCallback2 implements b.c{

	final FeedbackSubmitClickListener host;
	FeedbackSubmitCallback2(FeedbackSubmitClickListener host) {
		this.host = host;
	}
	
	@Override
	public void a(List<d> replyList) {

	}

	@Override
	public void b(List<e> devReplyList) {

		Toast.makeText(host.activity.context, "用户反馈完成", Toast.LENGTH_SHORT).show();
		// 回收当前的Activity对象以退回到上一个Activity
		host.activity.finish();
	}
	
}
