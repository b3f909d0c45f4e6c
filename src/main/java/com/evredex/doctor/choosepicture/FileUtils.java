/*
 * Writes scaled photos as JPEG at quality 90 into one external-storage directory and deletes them
 * one at a time or all at once. Every method finds the directory again through dir().
 */
package com.evredex.doctor.choosepicture;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The picker's cache of scaled photos: <external storage>/evredex/photos/<name>.JPEG. */
public class FileUtils {

	static File dir() {
		return new File(Environment.getExternalStorageDirectory(), "evredex/photos");
	}

	public static void saveBitmap(Bitmap bitmap, String name) {
		try {
			// mkdirs creates the directory tree before the first save and does nothing when it
			// already exists.
			dir().mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir(), name + ".JPEG"));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * fileName is used as given, so the caller must include the ".JPEG" extension that saveBitmap
	 * appends.
	 */
	public static void deleteFile(String fileName) {
		new File(dir(), fileName).delete();
	}

	/** Deletes every cached photo. */
	public static void clear() {
		File[] files = dir().listFiles();
		// listFiles gives null when the directory does not exist yet, and then there is nothing to
		// delete.
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
