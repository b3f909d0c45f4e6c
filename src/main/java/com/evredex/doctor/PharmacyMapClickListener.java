/*
 * Handles the pharmacy map's buttons: back closes the screen, and more opens the details screen
 * with the activity's poiData in the extras.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class PharmacyMapClickListener implements android.view.View.OnClickListener{

	final HPDSPharmacyMapActivity activity;
	
	PharmacyMapClickListener(HPDSPharmacyMapActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
        case R.id.rel_more:
        	Intent intent = new Intent();
            intent.setClass(activity, HPDSPharmacyMapDetailsActivity.class);
            Bundle bundle = new Bundle();
            // poiData must be Serializable at runtime for this cast to succeed; the details screen
            // reads it under the key "list".
            bundle.putSerializable("list", (Serializable) activity.poiData);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        	break;
		default:
			break;
		}
	}

}
