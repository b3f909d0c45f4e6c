package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the Umeng social SDK's UMImage (an image to share).
 */
public class UMImage implements UMediaObject {

	public UMImage(Context context, Bitmap bitmap) {
	}
}
