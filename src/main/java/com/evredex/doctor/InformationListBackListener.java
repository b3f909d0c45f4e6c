/*
 * Finishes the information list screen whenever the attached view is clicked, whatever that view's
 * id is.
 */
package com.evredex.doctor;

import android.view.View;

class InformationListBackListener
    implements android.view.View.OnClickListener
{

    InformationListBackListener(HPDSInformationListActivity hpdsinformationlistactivity)
    {
        activity = hpdsinformationlistactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final HPDSInformationListActivity activity;
}
