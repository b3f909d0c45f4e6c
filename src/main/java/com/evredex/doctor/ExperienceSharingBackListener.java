/*
 * Finishes the experience-sharing activity on any click, without checking which view was tapped.
 */
package com.evredex.doctor;

import android.view.View;

class ExperienceSharingBackListener implements View.OnClickListener {
    final HPDSExperienceSharingActivity activity;

    ExperienceSharingBackListener(HPDSExperienceSharingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
