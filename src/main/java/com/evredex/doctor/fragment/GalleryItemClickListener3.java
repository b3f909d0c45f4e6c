/*
 * Opens HPDSDrugDetailsActivity for the gallery item tapped in ArticleDetailFragment, passing that
 * item's goods_id as a string extra.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;

import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.component.MyGallery;

import java.util.Map;

class GalleryItemClickListener3 implements MyGallery.OnGalleryItemClickListener{
	final ArticleDetailFragment owner;
	
	GalleryItemClickListener3(ArticleDetailFragment o){
		owner=o;
	}
	
	@Override
	public void onItemClick(int itemPosition) {
		Map<String, Object> obj = (Map<String, Object>) owner.galleryAdapter.getMap(itemPosition);
		
		Intent intent=new Intent();
		intent.setClass(owner.getActivity(), HPDSDrugDetailsActivity.class);
		// A missing goods_id entry is sent as the text "null".
		intent.putExtra("goods_id", ""+obj.get("goods_id"));
		owner.startActivity(intent);
	}
}
