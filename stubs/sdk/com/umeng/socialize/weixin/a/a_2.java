package com.umeng.socialize.weixin.a;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK's UMWXHandler (obfuscated name com.umeng.socialize.weixin.a.a_2):
 * the WeChat platform; adding it changes nothing here.
 */
public class a_2 {

	public a_2(Context context, String appId) {
	}

	/** setToCircle. */
	public void d(boolean toCircle) {
	}

	/** addToSocialSDK. */
	public void i() {
	}
}
