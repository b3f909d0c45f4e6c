/*
 * Both back buttons, rel_back and rel_back_map, close the details screen; any other view id is
 * ignored.
 */
package com.evredex.doctor;

import android.view.View;

class PharmacyMapDetailsClickListener implements android.view.View.OnClickListener{

	final HPDSPharmacyMapDetailsActivity activity;
	
	PharmacyMapDetailsClickListener(HPDSPharmacyMapDetailsActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
        case R.id.rel_back_map:
        	activity.finish();
        	break;
		default:
			break;
		}
	}

}
