/*
 * Finishes the health index result screen when the SildingFinishLayout reports a finished slide,
 * so a swipe closes the screen just as the back row does.
 */
package com.evredex.doctor;

import com.evredex.doctor.component.SildingFinishLayout;

class SlideFinishListener
    implements SildingFinishLayout.OnSlideFinishListener
{

    SlideFinishListener(HPDSHealthIndexResult hpdshealthindexresult)
    {
        activity = hpdshealthindexresult;
    }

    @Override
    public void onSlideFinish()
    {
        activity.finish();
    }

    final HPDSHealthIndexResult activity;
}
