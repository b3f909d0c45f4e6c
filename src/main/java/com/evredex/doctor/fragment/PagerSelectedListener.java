/*
 * Keeps the product gallery's dot indicator in step with the gallery's selected item.
 */
package com.evredex.doctor.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PagerSelectedListener implements AdapterView.OnItemSelectedListener {
    final DiseaseDetailsFragment fragment;

    PagerSelectedListener(DiseaseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(
            AdapterView<?> parent, View view, int position, long id) {
        Log.d("TabGoodsBaseInfoFragment:xxxxxxxxxxxxxxxx:",
                String.valueOf(id));
        // Moves the indicator to the dot whose index is the selected item's id cast to int.
        fragment.dotIndicator.setCurrentDot((int) id);
    }

    /**
     * When nothing is selected, the current dot is left as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
