/*
 * Handles clicks on the health file test screen: only the back row reacts, by finishing the
 * activity, and any other view id falls to the default case and does nothing.
 */
package com.evredex.doctor;

import android.view.View;

class FileTestClickListener
    implements android.view.View.OnClickListener
{

    FileTestClickListener(HPDSHealthFileTestActivity hpdshealthfiletestactivity)
    {
        activity = hpdshealthfiletestactivity;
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
        }
    }

    final HPDSHealthFileTestActivity activity;
}
