/*
 * Handles taps on the child category list by passing the tapped child's map to the host activity's
 * OnCategorySelectedListener.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryFragment categoryFragment;

	
	
	SubCategoryItemClickListener(CategoryFragment categoryFragment) {
		this.categoryFragment = categoryFragment;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	
		// Rows with a negative id are ignored and reach no listener.
		if (id >= 0 ) {
			Map<String, Object> category = (Map<String, Object>) parent.getItemAtPosition(position);
			categoryFragment.listener.onCategorySelected(category);
		}
	}
}
