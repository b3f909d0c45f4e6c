/*
 * Handles the back row and five other rows of the more screen. Each row stores a fresh Intent in
 * the intent field and starts an activity, and the more screen stays open; only back finishes it.
 * The three web rows differ only in the url and title extras they pass.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

/**
 * Routes the rows of the more screen. Three rows open the web page screen with a url and title;
 * feedback and the help centre open their own screens.
 */
class MoreClickListener
    implements android.view.View.OnClickListener
{

    MoreClickListener(HPDSMoreActivity hpdsmoreactivity)
    {
        activity = hpdsmoreactivity;
        intent = null;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.rel_back:
            activity.finish();
            return;

        // Extras are put before setClass; the order does not matter because setClass only sets the
        // target component.
        case R.id.rel_about_us:
            intent = new Intent();
            intent.putExtra("url", "http://m.healthapp.example/app/appAboutus.html");
            intent.putExtra("title", "\u5173\u4E8E\u6211\u4EEC");
            // The application context only supplies the package name for setClass; the start still
            // goes through the activity, so the new screen opens in this activity's task.
            intent.setClass(activity.getApplicationContext(), HPDSLoadingWapActivity.class);
            activity.startActivity(intent);
            return;

        case R.id.rel_user_agreement:
            intent = new Intent();
            intent.putExtra("url", "http://m.healthapp.example/app/appReg.html");
            intent.putExtra("title", "\u7528\u6237\u534F\u8BAE");
            intent.setClass(activity.getApplicationContext(), HPDSLoadingWapActivity.class);
            activity.startActivity(intent);
            return;

        // Feedback and the help centre row below start their screens with no extras.
        case R.id.rel_feedback:
            intent = new Intent();
            intent.setClass(activity.getApplicationContext(), HPDSFeedbackActivity.class);
            activity.startActivity(intent);
            return;

        case R.id.rel_contact_us:
            intent = new Intent();
            intent.putExtra("url", "http://m.healthapp.example/app/appContact.html");
            intent.putExtra("title", "\u8054\u7CFB\u6211\u4EEC");
            intent.setClass(activity.getApplicationContext(), HPDSLoadingWapActivity.class);
            activity.startActivity(intent);
            return;

        case R.id.rel_help_center:
            intent = new Intent();
            intent.setClass(activity.getApplicationContext(), HPDSHelpCenterActivity.class);
            activity.startActivity(intent);
            return;
        }
    }

    final HPDSMoreActivity activity;
    Intent intent;
}
