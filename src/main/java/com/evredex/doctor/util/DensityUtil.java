package com.evredex.doctor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evredex.doctor.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Display, validation and bitmap helpers shared by the screens.
 */
public class DensityUtil {

	/**
	 * Decodes a drawable resource into a new bitmap that the caller owns (and may recycle).
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	/** dp to pixels, rounded: 3dp on a 3.0-density screen gives 9. */
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean isMobileNumber(String s) {
		return s.matches("1[3-9]\\d{9}");
	}

	public static boolean isPhoneNumber(String s) {
		return isMobileNumber(s);
	}

	public static boolean isEmail(String s) {
		return s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** The app's picture directory, created if missing. */
	public static String getImageDir() {
		Context context = AppContext.getInstance();
		File base = context.getExternalFilesDir(null);
		File dir = new File(base != null ? base : context.getFilesDir(), "images");
		dir.mkdirs();
		return dir.getPath();
	}

	public static String getImageDirectory() {
		return getImageDir();
	}

	/** Decodes the file scaled down by a power of two to about reqWidth x reqHeight; null on failure. */
	public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Writes the bitmap as a JPEG; false if the file could not be written. */
	public static boolean saveBitmap(Bitmap bitmap, File file) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The password form sent to the server (login, register, reset and change): the MD5 of the
	 * values' text, in lowercase hex.
	 */
	public static String encode(Object... values) {
		StringBuilder text = new StringBuilder();
		for (Object v : values) {
			text.append(v);
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encrypt(String password) {
		return encode(password);
	}
}
