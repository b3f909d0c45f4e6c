/*
 * Finishes the publish-success activity when rel_back is clicked; the default branch ignores any
 * other view and leaves the screen open.
 */
package com.evredex.doctor;

import android.view.View;

class PublishedArticlesSuccessClickListener implements View.OnClickListener {
    final HPDSExperiencepublishedArticlesSuccessActivity activity;

    PublishedArticlesSuccessClickListener(HPDSExperiencepublishedArticlesSuccessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back: // 返回
                activity.finish();
                break;
            default:
                break;
        }
    }
}
