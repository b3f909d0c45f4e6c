package com.evredex.doctor.choosepicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for the inquiry form (at most 5), shared by the picker and the form: paths in
 * pick order, bitmaps the form has loaded from the first index of them, aligned with paths.
 */
public class ImageSelection {

	public static List<String> paths = new ArrayList<String>();
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/** How many of paths have been loaded into bitmaps. */
	public static int index = 0;
	/** Whether confirming a grid selection starts the inquiry form (else the grid just closes). */
	public static boolean openInquiry = false;

	/** The image at path, scaled down by powers of two to at most 1000 px a side. */
	public static Bitmap loadBitmap(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = new FileInputStream(path);
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		options.inSampleSize = 1;
		while (options.outWidth / options.inSampleSize > 1000 || options.outHeight / options.inSampleSize > 1000) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		in = new FileInputStream(path);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
}
