package com.evredex.doctor.app.common.cache;

import android.os.Environment;

import com.evredex.doctor.app.AppContext;

import java.io.File;

/**
 * Cache directories of the app, on external storage or inside the app.
 */
public class FileCacheUtil {

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The named directory in the external cache; null when there is none. */
	public static File getSdCardCacheDir(String name) {
		File dir = AppContext.getInstance().getExternalCacheDir();
		return dir == null ? null : new File(dir, name);
	}

	public static File getAppCacheDir(String name) {
		return new File(AppContext.getInstance().getCacheDir(), name);
	}
}
