package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent (obfuscated name com.umeng.a.b_2): nothing is
 * counted or sent, and online config answers nothing, so callers use their own fallback.
 */
public class b_2 {

	/** onPause. */
	public static void a(Context context) {
	}

	/** onResume. */
	public static void b(Context context) {
	}

	/** onEvent. */
	public static void c(Context context, String eventId) {
	}

	/** updateOnlineConfig. */
	public static void e(Context context) {
	}

	/** getConfigParams: no online config here, always "". */
	public static String f(Context context, String key) {
		return "";
	}
}
