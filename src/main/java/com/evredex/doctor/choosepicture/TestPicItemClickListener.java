/*
 * Opens ImageGridActivity for the tapped bucket, passing that bucket's images as the "imagelist"
 * extra, and then closes the bucket list.
 */
package com.evredex.doctor.choosepicture;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TestPicItemClickListener implements AdapterView.OnItemClickListener {

	final TestPicActivity activity;
	
	TestPicItemClickListener(TestPicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.bucketAdapter.notifyDataSetChanged();
		
		Intent intent = new Intent(activity, ImageGridActivity.class);
		// The cast needs the bucket's list to be a Serializable type such as ArrayList; ImageItem
		// itself is Serializable.
		intent.putExtra("imagelist", (Serializable)activity.buckets.get(position).images);	// image list is passed as a Serializable extra
		activity.startActivity(intent);
		activity.finish();
		
	}

}
