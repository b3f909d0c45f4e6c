/*
 * Closes the department dialog of the free call-back screen when the attached view is clicked, and
 * leaves any earlier selection unchanged.
 */
package com.evredex.doctor;

import android.view.View;

class DismissClickListener
    implements android.view.View.OnClickListener
{

    DismissClickListener(HPDSFreeCallBackActivity hpdsfreecallbackactivity)
    {
        activity = hpdsfreecallbackactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.departmentDialog.dismiss();
    }

    final HPDSFreeCallBackActivity activity;
}
