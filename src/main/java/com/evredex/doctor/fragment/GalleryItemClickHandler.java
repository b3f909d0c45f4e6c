/*
 * Opens the drug details activity when a related-product gallery item is tapped, reading that
 * item's map from the fragment's productAdapter at the tapped position and passing its goods_id as
 * a string extra.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;

import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.component.MyGallery;

import java.util.Map;

class GalleryItemClickHandler
		implements
		MyGallery.OnGalleryItemClickListener {
	final ProductDetailsFragment fragment;

	GalleryItemClickHandler(final ProductDetailsFragment outer) {
		this.fragment = outer;
	}

	@Override
	public void onItemClick(int pos) {
		final Map<String, Object> product = fragment.productAdapter.getMap(pos);

		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),
				HPDSDrugDetailsActivity.class);
		intent.putExtra("goods_id", "" + product.get("goods_id"));
		fragment.getActivity().startActivity(intent);

	}
}
