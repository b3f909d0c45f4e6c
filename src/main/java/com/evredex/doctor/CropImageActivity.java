package com.evredex.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.evredex.doctor.util.DensityUtil;

/**
 * Crop step of the picture pickers (CameraControlFragment's request 3, the account screen's
 * avatar): shows the picture at "path" with its crop area, which the user moves and sizes; save
 * crops it through CropImageHelper and hands the saved file back as "path".
 */
public class CropImageActivity extends Activity {
	View loadingView;
	Handler handler;
	CropImageHelper cropImageHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		loadingView = findViewById(R.id.progressbar);
		handler = new CropImageHandler(this);
		View.OnClickListener listener = new CropImageClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(listener);
		findViewById(R.id.btn_save).setOnClickListener(listener);
		Bitmap bitmap = DensityUtil.decodeBitmap(getIntent().getStringExtra("path"),
				PostAndWaitRunnable.getScreenWidth(), PostAndWaitRunnable.getScreenHeight());
		if (bitmap == null) {
			finish();
			return;
		}
		CropImageView imageView = (CropImageView) findViewById(R.id.crop_image);
		PostAndWaitRunnable.bitmap = bitmap;
		imageView.setBaseBitmap(bitmap, true);
		// Shows the picture, then adds the crop area off the main thread.
		cropImageHelper = new CropImageHelper(this, imageView, handler);
		cropImageHelper.setBitmap(bitmap);
	}

	/** Crops the picture to the crop area, saves it and returns its file as "path". */
	void save() {
		setResult(RESULT_OK, new Intent().putExtra("path", cropImageHelper.saveBitmap(cropImageHelper.getCroppedBitmap())));
		finish();
	}
}
