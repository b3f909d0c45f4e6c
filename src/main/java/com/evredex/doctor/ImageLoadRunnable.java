/*
 * Swaps a newly loaded bitmap into the owner's crop view and recycles the old one. It then centres
 * the view if its scale is 1 and releases the latch for the waiting thread.
 */
package com.evredex.doctor;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class ImageLoadRunnable implements Runnable {

	final ShareImageRunnable owner;
	private final Bitmap bitmap;
	private final CountDownLatch latch;

	ImageLoadRunnable(ShareImageRunnable owner, Bitmap bitmap, CountDownLatch latch) {
		this.owner = owner;
		this.bitmap = bitmap;
		this.latch = latch;
	}

	@Override
	public void run() {
		// Skipped when the bitmap is null or is already the current one, so the bitmap on show is
		// not recycled.
		if (this.bitmap != this.owner.host.bitmap && this.bitmap != null) {
			this.owner.host.cropImageView.setBaseBitmap(this.bitmap, true);
			this.owner.host.bitmap.recycle();
			this.owner.host.bitmap = this.bitmap;
		}
		if (this.owner.host.cropImageView.getScale() == 1.f) {
			this.owner.host.cropImageView.center(true, true);
		}
		this.latch.countDown();
	}
}
