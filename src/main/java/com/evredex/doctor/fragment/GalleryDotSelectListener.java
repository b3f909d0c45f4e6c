/*
 * Keeps the owner's dot indicator in step with the gallery by marking the dot at the selected
 * item's id; the id is cast to int, so it must equal the item's position for the right dot to
 * light.
 */
package com.evredex.doctor.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class GalleryDotSelectListener implements AdapterView.OnItemSelectedListener {
    final EncyclopediaDetailFragment owner;

    GalleryDotSelectListener(EncyclopediaDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d("TabGoodsBaseInfoFragment:xxxxxxxxxxxxxxxx:", id + "");
        owner.dotIndicator.setCurrentDot((int) id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
