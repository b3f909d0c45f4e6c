/*
 * Handles clicks on the health index result screen. Back finishes it, while the slimming button
 * opens the male downsizing plan screen and breaks to the shared finish below, so this result
 * screen also closes. Any other id returns without action.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class HealthIndexResultClickListener
    implements android.view.View.OnClickListener
{

    HealthIndexResultClickListener(HPDSHealthIndexResult hpdshealthindexresult)
    {
        activity = hpdshealthindexresult;
        intent = null;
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

        case R.id.btn_go_to_slimming:
            intent = new Intent();
            intent.setClass(activity, HPDSDownsizingPlanMaleActivity.class);
            activity.startActivity(intent);
            break;
        }
        activity.finish();
    }

    final HPDSHealthIndexResult activity;
    Intent intent;
}
