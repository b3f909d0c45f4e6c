/*
 * Opens the female downsizing plan screen from the self-test screen and then dismisses the gender
 * dialog. MalePlanClickListener does the same but opens the male plan screen.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class FemalePlanClickListener
    implements android.view.View.OnClickListener
{

    FemalePlanClickListener(HPDSHealthSelfTestActivity hpdshealthselftestactivity)
    {
        activity = hpdshealthselftestactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, HPDSDownsizingPlanFeMaleActivity.class);
        activity.startActivity(intent);
        activity.genderDialog.dismiss();
    }

    final HPDSHealthSelfTestActivity activity;
}
