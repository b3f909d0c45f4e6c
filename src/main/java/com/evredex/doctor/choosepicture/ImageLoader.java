package com.evredex.doctor.choosepicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * The picker's thumbnail loader (not universal-image-loader): an ImageLoadTask decodes the
 * thumbnail file, or else the source image scaled down, and hands it to the callback on the main
 * thread with the source path as args[0]. Bitmaps are cached by source path.
 */
public class ImageLoader {

	public interface ImageLoadCallback {
		void onBitmapLoaded(ImageView imageView, Bitmap bitmap, Object... args);
	}

	final String logTag = getClass().getSimpleName();
	final Handler handler = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(60);

	public void display(ImageView imageView, String thumbPath, String sourcePath, ImageLoadCallback callback) {
		Bitmap bitmap = cache.get(sourcePath);
		if (bitmap != null) {
			callback.onBitmapLoaded(imageView, bitmap, sourcePath);
			return;
		}
		imageView.setImageBitmap(null);
		new ImageLoadTask(this, thumbPath != null, thumbPath, sourcePath, sourcePath, callback, imageView).start();
	}

	/** The image at path, scaled down by powers of two to at most 256 px a side. */
	Bitmap getBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (options.outWidth / options.inSampleSize > 256 || options.outHeight / options.inSampleSize > 256) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	void putBitmap(String key, Bitmap bitmap) {
		if (bitmap != null) {
			cache.put(key, bitmap);
		}
	}
}
