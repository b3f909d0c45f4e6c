/*
 * Closes the brand web screen when its back image is clicked, and ignores clicks on any other
 * view.
 */
package com.evredex.doctor;

import android.view.View;

class BrandWebClickListener implements View.OnClickListener {

	final ZMLBrandWebActivity activity;

	BrandWebClickListener(ZMLBrandWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			this.activity.finish();
			break;
		default:
			break;
		}
	}
}
