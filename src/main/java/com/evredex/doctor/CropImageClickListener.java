package com.evredex.doctor;

import android.view.View;

/**
 * The crop screen's buttons: save hands the cropped picture back, cancel leaves without one.
 */
class CropImageClickListener implements View.OnClickListener {
	final CropImageActivity activity;

	CropImageClickListener(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			activity.save();
			break;
		case R.id.btn_cancel:
			activity.finish();
			break;
		}
	}
}
