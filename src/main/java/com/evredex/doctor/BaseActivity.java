package com.evredex.doctor;

import android.app.Activity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the plain (non-fragment) screens.
 */
public class BaseActivity extends Activity {

	/**
	 * Shows the image at url in the view through the app's image loader.
	 */
	protected void loadImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
