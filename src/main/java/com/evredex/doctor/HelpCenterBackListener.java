/*
 * Finishes the help centre screen on any click of the view it is attached to, without checking the
 * view id.
 */
package com.evredex.doctor;

import android.view.View;

class HelpCenterBackListener
    implements android.view.View.OnClickListener
{

    HelpCenterBackListener(HPDSHelpCenterActivity hpdshelpcenteractivity)
    {
        activity = hpdshelpcenteractivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final HPDSHelpCenterActivity activity;
}
