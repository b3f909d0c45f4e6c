/*
 * Finishes the web page loading screen whenever the attached view is clicked, whatever that view's
 * id is.
 */
package com.evredex.doctor;

import android.view.View;

class LoadingWapBackListener
    implements android.view.View.OnClickListener
{

    LoadingWapBackListener(HPDSLoadingWapActivity hpdsloadingwapactivity)
    {
        activity = hpdsloadingwapactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final HPDSLoadingWapActivity activity;
}
