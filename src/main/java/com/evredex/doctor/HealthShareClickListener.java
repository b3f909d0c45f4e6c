/*
 * Handles clicks on the health share screen: a click on the back row finishes the activity, and
 * every other view id returns through the default case with no effect.
 */
package com.evredex.doctor;

import android.view.View;

class HealthShareClickListener
    implements android.view.View.OnClickListener
{

    HealthShareClickListener(HPDSHealthShareActivity hpdshealthshareactivity)
    {
        activity = hpdshealthshareactivity;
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

    final HPDSHealthShareActivity activity;
}
