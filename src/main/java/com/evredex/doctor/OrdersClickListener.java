package com.evredex.doctor;

import android.view.View;

/**
 * Only rel_back is handled, and it closes the orders screen.
 */
class OrdersClickListener implements View.OnClickListener {
	final HPDSAllOrdersActivity activity;

	OrdersClickListener(HPDSAllOrdersActivity activity) {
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
