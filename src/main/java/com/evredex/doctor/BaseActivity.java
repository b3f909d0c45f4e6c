package com.evredex.doctor;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.evredex.doctor.component.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the plain (non-fragment) screens.
 */
public class BaseActivity extends Activity {

	private Dialog loadingDialog;

	/**
	 * Shows the image at url in the view through the app's image loader.
	 */
	protected void loadImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	/** Shows the wait dialog of the screens that send a request. */
	void showLoadingDialog() {
		loadingDialog = new LoadingDialog(this, 0, 0,
				getLayoutInflater().inflate(R.layout.layout_progress_dialog, null), R.style.waitdialog);
		loadingDialog.show();
	}

	void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
