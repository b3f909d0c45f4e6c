package com.umeng.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateAgent (obfuscated name com.umeng.b.b). An update
 * check answers "no update" (status 1) to the listener set at the time, on the main thread, as the
 * real check answers later.
 */
public class b {

	private static c listener;

	/** update: checks for a new version. */
	public static void a(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a(1, null);
				}
			}
		});
	}

	/** setUpdateAutoPopup. */
	public static void a(boolean autoPopup) {
	}

	/** setUpdateOnlyWifi. */
	public static void b(boolean onlyWifi) {
	}

	/** setUpdateListener. */
	public static void a(c updateListener) {
		listener = updateListener;
	}

	/** showUpdateDialog: never reached, as there is never an update. */
	public static void a(Context context, d response) {
	}
}
