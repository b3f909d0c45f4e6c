/*
 * Finishes the encyclopedias activity on any click, without checking which view was tapped.
 */
package com.evredex.doctor;

import android.view.View;

class EncyclopediasBackListener implements View.OnClickListener {
    final HPDSEncyclopediasActivity activity;

    EncyclopediasBackListener(HPDSEncyclopediasActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
