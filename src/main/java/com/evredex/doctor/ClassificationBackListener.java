/*
 * Closes the encyclopedia classification screen on any click, whichever view it is attached to, by
 * finishing the owning activity.
 */
package com.evredex.doctor;

import android.view.View;

class ClassificationBackListener implements View.OnClickListener {
    final HPDSEncyclopediaClassificationActivity activity;

    ClassificationBackListener(HPDSEncyclopediaClassificationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
