/*
 * Guards the write-article entry. On any click it reads the stored user_id. When that value is
 * neither null nor empty, it opens the article editor with the list's current forum id; otherwise
 * it opens the login screen.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.app.AppPrefs;

class ExperienceSharingListClickListener implements View.OnClickListener {
    final HPDSExperienceSharingListActivity activity;

    ExperienceSharingListClickListener(HPDSExperienceSharingListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        String user_id = AppPrefs.getString(activity, "user_id");
        // 没有user_id转入登陆界面
        Intent intent;
        if(null != user_id && !user_id.equals("")) {
            intent = new Intent();
            // currentForumId is read at click time, so the editor gets the forum the list shows at
            // that moment.
            intent.putExtra("id", activity.currentForumId);
            intent.setClass(activity, HPDSWriteArticleFragmentActivity.class);
            activity.startActivity(intent);
        } else {
            // 转入登陆界面
            intent = new Intent();
            intent.setClass(activity, HYDSLoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
