package com.evredex.doctor;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

/**
 * Rotates the helper's picture by the given degrees (CropImageHelper.cropWithScale): posts a
 * RotateBitmapTask to the helper's handler and waits until it has run, so it must not run on that
 * handler's thread. Also tells CropImageView the picture on show and the screen's size.
 */
class PostAndWaitRunnable implements Runnable {

	/** The picture CropImageActivity shows; null before one is shown. */
	static Bitmap bitmap;

	final CropImageHelper host;
	private final float degrees;

	PostAndWaitRunnable(CropImageHelper host, float degrees) {
		this.host = host;
		this.degrees = degrees;
	}

	static Bitmap getBitmap() {
		return bitmap;
	}

	static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	@Override
	public void run() {
		CountDownLatch latch = new CountDownLatch(1);
		host.handler.post(new RotateBitmapTask(this, degrees, latch));
		try {
			latch.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
