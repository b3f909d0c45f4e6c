/*
 * On click, calls b() on the activity's slidingMenu, but only while the activity's rightPanelShown
 * flag is true.
 */
package com.evredex.doctor;

import android.view.View;

class DiseaseListRefreshListener implements View.OnClickListener {
	final HPDSDiseaseListActivity activity;

	DiseaseListRefreshListener(HPDSDiseaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.rightPanelShown)
			activity.slidingMenu.b();
	}
}
