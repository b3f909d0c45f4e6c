/*
 * Opens the drug details screen for the gallery item at the tapped position, passing its goods_id
 * as text. It then closes the order result screen, so pressing back does not return to it.
 */
package com.evredex.doctor;

import android.content.Intent;

import com.evredex.doctor.component.MyGallery;

import java.util.Map;

class GalleryItemClickListener
  implements MyGallery.OnGalleryItemClickListener
{
  final HPDSOrderSubmitResultActivity activity;

  GalleryItemClickListener(HPDSOrderSubmitResultActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position)
  {
    Map map = this.activity.galleryAdapter.getMap(position);
    Intent i = new Intent();
    i.setClass(this.activity, HPDSDrugDetailsActivity.class);
    // A missing goods_id is sent as the text "null".
    i.putExtra("goods_id", "" + map.get("goods_id"));
    this.activity.startActivity(i);
    this.activity.finish();
  }
}
