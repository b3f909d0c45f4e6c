/*
 * Handles clicks on the integral screen: the back row finishes the activity, and clicks on any
 * other view id fall to the default case and are ignored.
 */
package com.evredex.doctor;

import android.view.View;

class IntegralClickListener
    implements android.view.View.OnClickListener
{

    IntegralClickListener(HPDSIntegralActivity hpdsintegralactivity)
    {
        activity = hpdsintegralactivity;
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

    final HPDSIntegralActivity activity;
}
