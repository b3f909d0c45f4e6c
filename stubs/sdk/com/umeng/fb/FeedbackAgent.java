package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.d.b;
import com.umeng.fb.d.g;

/**
 * Stand-in for the Umeng feedback SDK's FeedbackAgent: keeps the user info and one conversation in
 * memory; nothing is sent anywhere.
 */
public class FeedbackAgent {

	private g userInfo;
	private final b conversation = new b();

	public FeedbackAgent(Context context) {
	}

	/** getUserInfo: null until one is set. */
	public g d() {
		return userInfo;
	}

	/** setUserInfo. */
	public void a(g info) {
		userInfo = info;
	}

	/** getDefaultConversation. */
	public b b() {
		return conversation;
	}
}
