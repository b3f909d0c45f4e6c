/*
 * Receives finished thumbnail loads for BucketAdapter rows and applies a bitmap only when the
 * first extra argument equals the view's current tag, so a recycled row never shows another
 * bucket's cover.
 */
package com.evredex.doctor.choosepicture;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class BucketImageCallback implements ImageLoader.ImageLoadCallback {

	final BucketAdapter adapter;
	
	BucketImageCallback(BucketAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onBitmapLoaded(ImageView imageView, Bitmap bitmap,
			Object... args) {
		if (imageView != null && bitmap != null) {
			String url = (String) args[0];
			if (url == null || !url.equals((String) imageView.getTag())) {
				Log.e(adapter.logTag, "callback, bmp not match");
				return;
			}
			imageView.setImageBitmap(bitmap);
		} else {
			Log.e(adapter.logTag, "callback, bmp null");
		}
	}

}
