/*
 * Closes the search result screen on any click.
 */
package com.evredex.doctor;

import android.view.View;

class SearchResultClickListener implements android.view.View.OnClickListener{

	final HPDSSearchResultActivity activity;
	
	SearchResultClickListener(HPDSSearchResultActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
