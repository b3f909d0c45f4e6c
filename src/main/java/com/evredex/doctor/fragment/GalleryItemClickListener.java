/*
 * Opens the drug details screen for the gallery product the user taps, passing that product's
 * "goods_id" as a string extra.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;

import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.component.MyGallery;

import java.util.Map;

class GalleryItemClickListener implements MyGallery.OnGalleryItemClickListener {
    final DiseaseDetailsFragment fragment;

    GalleryItemClickListener(DiseaseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {

        // The tapped position indexes the fragment's product adapter, which onDataLoaded fills; a
        // missing "goods_id" key sends the text "null".
        Map<String, Object> goods = fragment.productAdapter.getMap(position);

        Intent intent = new Intent();

        intent.setClass(fragment.getActivity(), HPDSDrugDetailsActivity.class);

        intent.putExtra("goods_id", goods.get("goods_id") + "");

        fragment.startActivity(intent);

    }

}
