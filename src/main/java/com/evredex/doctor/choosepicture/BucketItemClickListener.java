/*
 * Handles a tap on a bucket row in ImageGridActivity only by asking its grid adapter to redraw;
 * position and id are ignored.
 */
package com.evredex.doctor.choosepicture;

import android.view.View;
import android.widget.AdapterView;

class BucketItemClickListener implements AdapterView.OnItemClickListener {

	final ImageGridActivity activity;
	
	BucketItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.gridAdapter.notifyDataSetChanged();
		
	}

}
