/*
 * Routes taps on the female weight-loss plan screen. Weight detection opens the health index and
 * closes this screen. The first row opens the weight-loss plan and keeps this screen. Back closes
 * it.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class DownsizingFemaleClickListener implements View.OnClickListener {
	final HPDSDownsizingPlanFeMaleActivity activity;
	Intent intent;
	
	DownsizingFemaleClickListener(HPDSDownsizingPlanFeMaleActivity activity) {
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
			activity.finish();
			break;
			
		case R.id.rel_one:
			intent = new Intent();
			intent.setClass(activity, HPDSWeightLossPlanActivity.class);
			activity.startActivity(intent);
			break;
			
		case R.id.rel_back:
			activity.finish();
			break;
		default:
		
		}
	}
}
