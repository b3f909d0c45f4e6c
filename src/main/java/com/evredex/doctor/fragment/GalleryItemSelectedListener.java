/*
 * Keeps the fragment's dot indicator in step with the gallery selection, using the selected item's
 * id, not its position, as the dot index.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 画廊选中回调
 * 
 */
class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ProductDetailsFragment fragment;

	GalleryItemSelectedListener(final ProductDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.dotIndicator.setCurrentDot((int) id);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
