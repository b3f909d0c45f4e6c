/*
 * Finishes the city detail activity on any click, returning to the previous screen.
 */
package com.evredex.doctor;

import android.view.View;

class CityBackListener implements View.OnClickListener {

	final Detail_CityActivity activity;

	CityBackListener(Detail_CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
