/*
 * Handles the call-back submit screen: back finishes it, and the more-related-problems row opens
 * HPDSQuestionListActivity with the activity's department as the "cid" extra. That start goes
 * through activity.context, and this screen stays open beneath the list.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class SubmitClickListener
    implements android.view.View.OnClickListener
{

    SubmitClickListener(HPDSFreeCallBackSubmitActivity hpdsfreecallbacksubmitactivity)
    {
        activity = hpdsfreecallbacksubmitactivity;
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

        case R.id.rel_more_related_problems:
            intent = new Intent();
            intent.setClass(activity.context, HPDSQuestionListActivity.class);
            intent.putExtra("cid", activity.department);
            activity.context.startActivity(intent);
            return;
        }
    }

    final HPDSFreeCallBackSubmitActivity activity;
    Intent intent;
}
