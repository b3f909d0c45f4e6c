/*
 * Keeps the product indicator's highlighted dot in step with the gallery's selected item.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

// 画廊页面选中类
class GallerySelectListener implements AdapterView.OnItemSelectedListener {
    final HealthRecordFragment owner;

    GallerySelectListener(HealthRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // The dot index is the selected item's id narrowed to int; position is not used.
        owner.productIndicator.setCurrentDot((int) id);
    }

    /**
     * Losing the selection changes nothing, so the last dot stays highlighted.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
