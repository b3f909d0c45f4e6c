/*
 * Closes the product details screen when rel_back is clicked and ignores every other view id.
 */
package com.evredex.doctor;

import android.view.View;

class ProductDetailsClickListener implements android.view.View.OnClickListener{

	final HPDSProductDetailsActivity activity;
	
	ProductDetailsClickListener(HPDSProductDetailsActivity a){
		activity = a;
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
