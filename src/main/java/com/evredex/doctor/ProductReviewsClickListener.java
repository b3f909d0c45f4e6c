/*
 * Closes the product reviews screen on any click, whatever view fired it.
 */
package com.evredex.doctor;

import android.view.View;

class ProductReviewsClickListener implements android.view.View.OnClickListener{

	final HPDSProductReviewsActivity activity;
	
	ProductReviewsClickListener(HPDSProductReviewsActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
