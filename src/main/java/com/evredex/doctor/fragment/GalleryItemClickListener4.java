/*
 * Handles taps on AskDetailFragment's product gallery. It looks up the tapped item's map in the
 * owner's galleryAdapter and opens HPDSDrugDetailsActivity with that item's goods_id.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;

import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.component.MyGallery;

import java.util.Map;

/**Gallery响应事件 得到Map 跳转到药品详情界面*/ 
class GalleryItemClickListener4 implements MyGallery.OnGalleryItemClickListener {
	           final AskDetailFragment owner;
	           GalleryItemClickListener4(AskDetailFragment owner){
	        		   this.owner = owner;
	        	   }
				@Override
				public void onItemClick(int position) {   
					Map<String, Object> map = owner.galleryAdapter.getMap(position);
					Intent intent = new Intent();
					intent.setClass(owner.getActivity(), HPDSDrugDetailsActivity.class);//跳转到药品详情
					// Prefixing with "" sends a string extra, and turns a missing goods_id into
					// "null".
					intent.putExtra("goods_id", ""+map.get("goods_id"));
					owner.getActivity().startActivity(intent);
				}

	        };
