/*
 * Closes the condition details screen when its back layout is tapped; other view ids are ignored.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class ConditionsDetailsClickListener implements View.OnClickListener {
	final HPDSConditionsForDetailsActivity activity;
	Intent intent;

	ConditionsDetailsClickListener(HPDSConditionsForDetailsActivity activity) {
		this.activity = activity;
		intent = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
