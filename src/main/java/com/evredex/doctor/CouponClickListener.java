/*
 * Closes the coupon screen when its back layout is tapped; clicks on other views are ignored.
 */
package com.evredex.doctor;

import android.view.View;

class CouponClickListener implements View.OnClickListener{
	final HPDSCouponActivity activity;
	
	CouponClickListener(HPDSCouponActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		}
	}

}
