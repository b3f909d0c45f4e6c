/*
 * Background thread that loads one thumbnail. When fromFile is set it decodes filePath and falls
 * back to loader.getBitmap(url); if nothing is found it uses TestPicActivity.defaultBitmap. It
 * stores the result in the loader under key and, if a callback was given, posts an
 * ImageDisplayTask to loader.handler.
 */
package com.evredex.doctor.choosepicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

class ImageLoadTask extends Thread {
	
	final ImageLoader loader;
	private final boolean fromFile;
	private final String filePath;
	private final String key;
	private final String url;
	private final ImageLoader.ImageLoadCallback callback;
	private final ImageView imageView;
	
	/**
	 * Written on this thread and read by ImageDisplayTask after the post.
	 */
	Bitmap bitmap;	// bitmap, will be shared
	
	ImageLoadTask(ImageLoader loader, boolean fromFile, String filePath, String url, String key, 
			ImageLoader.ImageLoadCallback callback, ImageView imageView) {
		this.loader = loader;
		this.fromFile = fromFile;
		this.filePath = filePath;
		this.url = url;
		this.key = key;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		try {
			if (fromFile) {	// load thumbnail from file
				bitmap = BitmapFactory.decodeFile(filePath);
				if (bitmap == null) {
					bitmap = loader.getBitmap(url);
				}
			} else {
				bitmap = loader.getBitmap(url);
			}
		} catch (Exception e) {}

		// An exception from either source leaves bitmap null, so failed loads also end with the
		// default image.
		if (bitmap == null) {
			bitmap = TestPicActivity.defaultBitmap;
		}
		
		Log.e(loader.logTag, "-------thumb------" + bitmap);
		
		// Caching happens before the post, so after a failed load the default bitmap is cached
		// under key as well.
		loader.putBitmap(key, bitmap);
		
		if (callback != null) {
			loader.handler.post(new ImageDisplayTask(this, callback, imageView, url));
		}
	}
	
}
