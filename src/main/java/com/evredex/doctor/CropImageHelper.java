/*
 * Crops a bitmap to a region chosen in a CropImageView and saves results as JPEG files in an
 * upload cache folder. The constructor registers the helper with the view, fixes a timestamp file
 * name and creates the cache folder. setBitmap then starts background work through runInThread.
 * Each background task runs on a new thread that first posts to the handler and waits on a latch,
 * then runs the task, then sends message 2001. Cropping happens at most once per helper, guarded
 * by the cropped flag.
 */
package com.evredex.doctor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;

import com.evredex.doctor.app.common.cache.FileCacheUtil;
import com.evredex.doctor.component.CropArea;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

public class CropImageHelper {

	private Context context;

	/**
	 * Set once from the clock to the second, so every saveBitmap call on one helper writes the
	 * same path and replaces the earlier file.
	 */
	public String fileName;
	public File outputDir;
	Handler handler;

	Bitmap bitmap;

	public CropArea cropArea;

	/**
	 * Becomes true after the first real crop, and every later crop returns its input unchanged.
	 */
	public boolean cropped;
	public boolean saved;

	/** Date formatter used to get unique file name. */
	public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");

	public static final File EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory();

	public static int sequence = 1;

	CropImageView cropImageView;

	public File uploadDir = null;

	public static final String UPLOAD_TMP_DIR = "uploadtmp";

	Runnable refreshTask = new FaceCropTask(this);

	public CropImageHelper(Context context, CropImageView cropImageView, Handler handler) {

		this.context = context;
		this.cropImageView = cropImageView;
		this.cropImageView.setCropImage(this);

		this.fileName = DATE_FORMAT.format(new Date());

		this.outputDir = new File(EXTERNAL_STORAGE_DIR, "");
		
		this.handler = handler;
		
		// Uses the SD card cache when one is mounted. mkdir creates only the last folder, so the
		// parent cache directory has to exist already.
		if (FileCacheUtil.isSdCardMounted()) {
			uploadDir = FileCacheUtil.getSdCardCacheDir(UPLOAD_TMP_DIR);
		} else {
			uploadDir = FileCacheUtil.getAppCacheDir(UPLOAD_TMP_DIR);
		}

		if (uploadDir != null && !uploadDir.exists()) {
			uploadDir.mkdir();
		}
	}

	/**
	 * @param bb
	 *            bitmap
	 */
	public void setBitmap(Bitmap bb) {
		bitmap = bb;
		cropInBackground();
	}

	public void cropWithScale(float scale) {

		// The context must be an Activity or the cast throws, and nothing is started once the
		// activity is finishing.
		if (!((Activity) context).isFinishing()) {
			runInThread(context.getResources().getString(R.string.gl_wait), new PostAndWaitRunnable(this, scale), handler);
		}
	}

	private void cropInBackground() {
		if (!((Activity) context).isFinishing()) {
			runInThread(context.getResources().getString(R.string.gl_wait), new ShareImageRunnable(this), handler);
		}
	}

	/**
	 * Clears the view's regions after cropping, so the user's selection is gone when the result
	 * returns.
	 */
	public Bitmap getCroppedBitmap() {
		Bitmap croppedBitmap = cropToRect(bitmap);
		cropImageView.regions.clear();
		return croppedBitmap;
	}

	/**
	 * Works like getCroppedBitmap, but on a bitmap the caller passes instead of the one given to
	 * setBitmap.
	 */
	public Bitmap cropBitmap(Bitmap bitmap) {
		Bitmap croppedBitmap = cropToRect(bitmap);
		cropImageView.regions.clear();
		return croppedBitmap;
	}

	public void reset() {
		cropImageView.regions.clear();
		cropImageView.invalidate();
	}

	/**
	 * Copies the cropArea's crop rectangle from the source into a new RGB_565 bitmap the size of
	 * drawRect, scaling as it draws. For example, a 600x400 source region drawn into a 300x200
	 * drawRect gives a 300x200 result at half scale. RGB_565 drops transparency. With no cropArea,
	 * or after an earlier crop, the input itself is returned.
	 */
	private Bitmap cropToRect(Bitmap bitmap) {
		Bitmap resized = bitmap;
		if (!cropped && cropArea != null) {
			cropped = true;
			Rect srcRect = cropArea.getCropRect();
			Rect r = cropArea.drawRect;

			int width = r.width();
			int height = r.height();

			resized = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(resized);
			canvas.drawBitmap(bitmap, srcRect, new Rect(0, 0, width, height), null);
		}
		return resized;
	}

	/**
	 * Chooses the cache folder again on each call, this time from the context's own cache
	 * directories. It writes the JPEG at quality 60 and returns the file path, or null when
	 * opening or writing the file fails.
	 */
	public String saveBitmap(Bitmap bitmap) {

		if (isExternalStorageMounted()) {
			uploadDir = getExternalCacheFile(UPLOAD_TMP_DIR);
		} else {
			uploadDir = getInternalCacheFile(UPLOAD_TMP_DIR);
		}

		if (uploadDir != null && !uploadDir.exists()) {
			uploadDir.mkdir();
		}

		String fPath = uploadDir + "/" + fileName + ".jpg";

		try {
			FileOutputStream fos = new FileOutputStream(fPath);
			// The inner try closes the stream even if compress or flush throws.
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			fPath = null;
		} catch (IOException e) {
			e.printStackTrace();
			fPath = null;
		}
		return fPath;
	}

	private void runInThread(String message, Runnable runnable, Handler handler) {
		new Thread(new LatchedTask(message, runnable, handler)).start();
	}

	class LatchedTask implements Runnable {
		Handler handler;
		private String name;
		private Runnable task;

		public LatchedTask(String name, Runnable task, Handler handler) {
			this.name = name;
			this.task = task;
			this.handler = handler;
		}

		@Override
		public void run() {
			// Only DelayedMessageTask receives this latch, so the worker stays blocked until that
			// posted task counts it down on the handler's thread.
			final CountDownLatch latch = new CountDownLatch(1);
			handler.post(new DelayedMessageTask(this, latch));
			try {
				latch.await();
			} catch (InterruptedException e) {
				// An interrupt ends the thread before the task runs, and no 2001 message is sent
				// in that case.
				throw new RuntimeException(e);
			}
			try {
				task.run();
			} finally {
				// Sent in finally, so the handler is told of completion even when the task throws.
				handler.sendMessage(handler.obtainMessage(2001));
			}
		}
	}

	// cache dir
	private File getExternalCacheFile(String uniqueName) {
		// External storage (SD card)
		File dir = context.getExternalCacheDir();

		// Builds a path inside the external cache directory without creating it, or gives null
		// when that directory is absent or not a directory.
		File stFileWay = null;

		if (dir != null && dir.isDirectory()) {
			String cachePath = dir.getPath();
			stFileWay = new File(cachePath + File.separator + uniqueName);
		} else {
			stFileWay = null;
		}
		return stFileWay;
	}

	private File getInternalCacheFile(String uniqueName) {

		File dir = context.getCacheDir();

		File stFileWay = null;

		if (dir != null && dir.isDirectory()) {
			String cachePath = dir.getPath();
			stFileWay = new File(cachePath + File.separator + uniqueName);
		} else {
			stFileWay = null;
		}
		return stFileWay;
	}

	private boolean isExternalStorageMounted() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
}
