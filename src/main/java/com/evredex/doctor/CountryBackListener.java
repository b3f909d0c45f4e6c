/*
 * Finishes the country detail activity whenever the view it is attached to is clicked.
 */
package com.evredex.doctor;

import android.view.View;

class CountryBackListener implements View.OnClickListener {

	final Detail_CountryActivity activity;
	CountryBackListener(Detail_CountryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
