/*
 * Handles the weight-loss plan screen: the back view finishes it, the start button opens
 * HPDSWeightLossPlanDetailsActivity without closing this screen, and other ids are ignored.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class WeightLossPlanClickListener implements View.OnClickListener {
	final HPDSWeightLossPlanActivity activity;
	WeightLossPlanClickListener(HPDSWeightLossPlanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		case R.id.btn_start:
			Intent intent = new Intent();
    		intent.setClass(activity.getApplicationContext(), HPDSWeightLossPlanDetailsActivity.class);
    		activity.startActivity(intent);
			break;
		}	
	}
}
