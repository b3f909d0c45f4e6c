/*
 * Finishes HPDSWeightLossPlanDetailsActivity on any click; the view is not checked, so every view
 * using this listener acts as a close button.
 */
package com.evredex.doctor;

import android.view.View;

class WeightLossPlanDetailsCloseListener implements View.OnClickListener {

	final HPDSWeightLossPlanDetailsActivity activity;

	WeightLossPlanDetailsCloseListener(HPDSWeightLossPlanDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
				//关闭Activity，从而退回到上级Activity.
				activity.finish();
			}

}
