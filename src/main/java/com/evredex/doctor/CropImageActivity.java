package com.evredex.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Crop step of the picture picker (CameraControlFragment, request 3). It crops nothing: the
 * picture at "path" comes back whole, as "path", while the loading view shows.
 */
public class CropImageActivity extends Activity {
	View loadingView;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingView = new ProgressBar(this);
		setContentView(loadingView);
		handler = new CropImageHandler(this);
		setResult(RESULT_OK, new Intent().putExtra("path", getIntent().getStringExtra("path")));
		finish();
	}
}
