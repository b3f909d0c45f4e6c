/*
 * Loads each selected image path from ImageSelection.index onward, on whatever thread runs it. For
 * each path it adds the bitmap to the shared list and saves a copy named after the file. It sends
 * message what 1 to the adapter's handler after each image and once more when the loop ends.
 */
package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.os.Message;

import com.evredex.doctor.choosepicture.FileUtils;
import com.evredex.doctor.choosepicture.ImageSelection;

import java.io.IOException;

class BitmapLoadRunnable implements Runnable {
	final InquiryFragment.PhotoGridAdapter loader;
	
	BitmapLoadRunnable(InquiryFragment.PhotoGridAdapter obj) {
		loader = obj;
	}
	
	@Override
	public void run() {
		while (ImageSelection.index != ImageSelection.paths.size()) {
			try {
				String path = ImageSelection.paths.get(ImageSelection.index);
				System.out.println(path);
				Bitmap bitmap = ImageSelection.loadBitmap(path);
				ImageSelection.bitmaps.add(bitmap);
				// For "/a/b/photo.jpg" this yields the name "photo".
				String sub = path.substring(path.lastIndexOf("/") + 1,
						path.lastIndexOf("."));
				FileUtils.saveBitmap(bitmap, "" + sub);
				ImageSelection.index++;
				Message message = new Message();
				message.what = 1;
				loader.handler.sendMessage(message);
			} catch (IOException e) {
				e.printStackTrace();
				// The index also advances on failure, so one unreadable path is not retried
				// forever.
				ImageSelection.index++;
			}
		}
		Message message = new Message();
		message.what = 1;
		loader.handler.sendMessage(message);
	}
}
