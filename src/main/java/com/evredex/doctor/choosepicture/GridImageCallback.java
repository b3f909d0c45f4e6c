/*
 * Applies loaded thumbnails to ImageGridAdapter cells and drops any bitmap whose first extra
 * argument no longer equals the cell's tag, which getView sets to the item path; null views or
 * bitmaps are only logged.
 */
package com.evredex.doctor.choosepicture;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class GridImageCallback implements ImageLoader.ImageLoadCallback {

	final ImageGridAdapter adapter;
	
	GridImageCallback(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onBitmapLoaded(ImageView imageView, Bitmap bitmap,
			Object... args) {
		if (imageView != null && bitmap != null) {
			String url = (String) args[0];
			if (url == null || !url.equals((String) imageView.getTag())) {
				Log.e(adapter.tag, "callback, bmp not match");
				return;
			}
			imageView.setImageBitmap(bitmap);
		} else {
			Log.e(adapter.tag, "callback, bmp null");
		}
	}

}
