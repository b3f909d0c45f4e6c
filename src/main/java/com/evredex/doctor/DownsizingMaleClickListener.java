/*
 * Routes taps on the male weight-loss plan screen. Weight detection opens the health index and the
 * first row opens the weight-loss plan, and both keep this screen on the back stack. Back closes
 * it.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class DownsizingMaleClickListener implements View.OnClickListener {
	final HPDSDownsizingPlanMaleActivity activity;
	Intent intent;
	
	DownsizingMaleClickListener(HPDSDownsizingPlanMaleActivity activity) {
		this.activity = activity;
		intent = null;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		
		case R.id.rel_weight_detection:
			intent = new Intent();
			intent.setClass(activity, HPDSHealthIndexActivity.class);
			activity.startActivity(intent);
			break;
			
		case R.id.rel_one:
			intent = new Intent();
			intent.setClass(activity, HPDSWeightLossPlanActivity.class);
			activity.startActivity(intent);
			break;
			
		case R.id.rel_back:
			activity.finish();
			break;
		}
	}
}
