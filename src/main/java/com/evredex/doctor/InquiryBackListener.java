/*
 * Finishes the inquiry consulting screen whenever the attached view is clicked, with no check of
 * the view id.
 */
package com.evredex.doctor;

import android.view.View;

class InquiryBackListener
    implements android.view.View.OnClickListener
{

    InquiryBackListener(HPDSInquiryConsultingActivity hpdsinquiryconsultingactivity)
    {
        activity = hpdsinquiryconsultingactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final HPDSInquiryConsultingActivity activity;
}
