/*
 * Closes the change-records screen when its back layout is tapped; other views that use this
 * listener do nothing.
 */
package com.evredex.doctor;

import android.view.View;

class ChangeRecordsClickListener implements View.OnClickListener {
	final HPDSChangeRecordsActivity activity;

	ChangeRecordsClickListener(HPDSChangeRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		}
	}
}
