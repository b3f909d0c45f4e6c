/*
 * Handles the publish-article screen: rel_back finishes it, and btn_publish opens the success
 * screen without sending anything and without finishing this one, so back returns here.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class PublishedArticlesClickListener implements View.OnClickListener {
    /**
     * Replaced with a new Intent on each publish click.
     */
    Intent intent = null;
    final HPDSExperiencepublishedArticlesActivity activity;

    PublishedArticlesClickListener(HPDSExperiencepublishedArticlesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back: // 返回
                activity.finish();
                break;
            case R.id.btn_publish: // 发布
                intent = new Intent();
                intent.setClass(activity, HPDSExperiencepublishedArticlesSuccessActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
