package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;

/**
 * Stand-in for the Umeng social SDK's UMServiceFactory (obfuscated name
 * com.umeng.socialize.controller.a_2). Its service signs in at once, with no platform app: each
 * platform has one made-up, stable user (uid "stub_qq_10001" and so on) whose profile comes back
 * with status 200. Sharing opens nothing.
 */
public class a_2 {

	private static final UMSocialService SERVICE = new UMSocialService() {

		@Override
		public void doOauthVerify(Context context, SHARE_MEDIA platform,
				SocializeListeners.UMAuthListener listener) {
			listener.b(platform);
			Bundle value = new Bundle();
			value.putString("uid", uid(platform));
			listener.a(value, platform);
		}

		@Override
		public void a(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
			listener.a();
			String name = platform.name() + "用户";
			String image = "http://img.platform.example/avatar/" + uid(platform) + ".png";
			HashMap<String, Object> info = new HashMap<String, Object>();
			if (platform == SHARE_MEDIA.WEIXIN) {
				info.put("unionid", uid(platform));
				info.put("nickname", name);
				info.put("headimgurl", image);
			} else {
				info.put("uid", uid(platform));
				info.put("screen_name", name);
				info.put("profile_image_url", image);
			}
			listener.a(200, info);
		}

		@Override
		public void a(String content) {
		}

		@Override
		public void a(UMediaObject media) {
		}

		@Override
		public void a(Activity activity, boolean forceStaticPlatform) {
		}
	};

	private static String uid(SHARE_MEDIA platform) {
		return "stub_" + platform.name().toLowerCase() + "_10001";
	}

	/** getUMSocialService. */
	public static UMSocialService a(String descriptor, f type) {
		return SERVICE;
	}
}
