package com.evredex.doctor.app;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Third-party sign-in through the Umeng social service.
 */
public class ShareHelper {

	private static UMSocialService service() {
		return a_2.a("com.umeng.login", f.SOCIAL);
	}

	/** Signs in with the platform; the listener gets a bundle holding the "uid". */
	public static void authorize(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		service().doOauthVerify(activity, platform, listener);
	}

	/** Fetches the signed-in user's profile for the listener. */
	public static void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		service().a(context, platform, listener);
	}
}
