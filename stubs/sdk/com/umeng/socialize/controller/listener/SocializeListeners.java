package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's SocializeListeners (the sign-in listeners; method names as
 * obfuscated in the SDK the app was built with).
 */
public class SocializeListeners {

	public interface UMAuthListener {

		/** onStart. */
		void b(SHARE_MEDIA platform);

		/** onCancel. */
		void a(SHARE_MEDIA platform);

		/** onComplete: the bundle holds "uid". */
		void a(Bundle value, SHARE_MEDIA platform);

		/** onError. */
		void a(com.umeng.socialize.a.a_2 error, SHARE_MEDIA platform);
	}

	public interface UMDataListener {

		/** onStart. */
		void a();

		/** onComplete: status 200 on success. */
		void a(int status, Map<String, Object> info);
	}
}
