/*
 * Handles taps on the top-level category list. It moves the highlight to the tapped row and shows
 * that category's children in the right-hand menu.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryFragment categoryFragment;

	
	
	CategoryItemClickListener(CategoryFragment categoryFragment) {
		this.categoryFragment = categoryFragment;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Negative ids are skipped. ParentMenuAdapter returns the position as the id, so its own
		// rows always pass.
		if (id >= 0) {
			this.categoryFragment.parentAdapter.setSelectedPosition(position);
			Map<String, Object> category = (Map<String, Object>) parent
					.getItemAtPosition(position);
			if (category != null) {
				List<Map<String, Object>> subcategories = (List<Map<String, Object>>) category
						.get("children");
				this.categoryFragment.childAdapter.setItems(subcategories);
			}
		}
	}
}
