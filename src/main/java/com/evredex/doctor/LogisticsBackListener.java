/*
 * Finishes the logistics details screen whenever the attached view is clicked, with no check of
 * the view id.
 */
package com.evredex.doctor;

import android.view.View;

class LogisticsBackListener
    implements android.view.View.OnClickListener
{

    LogisticsBackListener(HPDSLogisticsDetailsActivity hpdslogisticsdetailsactivity)
    {
        activity = hpdslogisticsdetailsactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final HPDSLogisticsDetailsActivity activity;
}
