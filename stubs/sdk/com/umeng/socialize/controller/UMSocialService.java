package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

/**
 * Stand-in for the Umeng social SDK's UMSocialService (sign-in and sharing); got from
 * {@link a_2#a}.
 */
public interface UMSocialService {

	/** doOauthVerify: signs in with the platform and reports the uid to the listener. */
	void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener);

	/** getPlatformInfo: reports the signed-in user's profile to the listener. */
	void a(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener);

	/** setShareContent. */
	void a(String content);

	/** setShareMedia. */
	void a(UMediaObject media);

	/** openShare. */
	void a(Activity activity, boolean forceStaticPlatform);
}
