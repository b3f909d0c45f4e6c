/*
 * Opens the drug detail screen for a tapped gallery item, looking up the item's map in the owner's
 * galleryAdapter by position.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;

import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.component.MyGallery;

import java.util.Map;

class GalleryItemClickListener2 implements MyGallery.OnGalleryItemClickListener {
    final EncyclopediaDetailFragment owner;

    GalleryItemClickListener2(EncyclopediaDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        Map<String, Object> selMap = (Map<String, Object>) owner.galleryAdapter.getMap(position);
        Intent intent = new Intent();
        intent.setClass(owner.getActivity(), HPDSDrugDetailsActivity.class); 
        // goods_id is passed as a String extra whatever its type in the map.
        intent.putExtra("goods_id", selMap.get("goods_id") + "");
        owner.startActivity(intent);
    }
}
