/*
 * Opens the male downsizing plan screen from the self-test screen and then dismisses the gender
 * dialog. FemalePlanClickListener does the same but opens the female plan screen.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class MalePlanClickListener
    implements android.view.View.OnClickListener
{

    MalePlanClickListener(HPDSHealthSelfTestActivity hpdshealthselftestactivity)
    {
        activity = hpdshealthselftestactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, HPDSDownsizingPlanMaleActivity.class);
        activity.startActivity(intent);
        activity.genderDialog.dismiss();
    }

    final HPDSHealthSelfTestActivity activity;
}
