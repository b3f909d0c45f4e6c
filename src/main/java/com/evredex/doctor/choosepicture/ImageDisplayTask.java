/*
 * Runnable that ImageLoadTask posts to the loader's handler, so the callback gets the task's
 * bitmap and the url on that handler's thread rather than on the loading thread.
 */
package com.evredex.doctor.choosepicture;

import android.widget.ImageView;

class ImageDisplayTask implements Runnable {
	
	private final ImageLoader.ImageLoadCallback callback;
	private final ImageView imageView;
	private final String url;
	final ImageLoadTask task;
	
	ImageDisplayTask(ImageLoadTask task, ImageLoader.ImageLoadCallback callback, ImageView imageView, String url) {
		this.task = task;
		this.callback = callback;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public void run() {
		callback.onBitmapLoaded(this.imageView, this.task.bitmap, this.url);
	}

}
