/*
 * Routes the rows of the self-test screen. Three rows each build an Intent and break to the single
 * startActivity at the end. Back finishes the screen and the downsizing row shows the gender
 * dialog; both return early, as does any other id. So the shared start is reached only after a
 * case has just set the intent.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class SelfTestClickListener
    implements android.view.View.OnClickListener
{

    SelfTestClickListener(HPDSHealthSelfTestActivity hpdshealthselftestactivity)
    {
        activity = hpdshealthselftestactivity;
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

        case R.id.rel_health_index:
            intent = new Intent();
            intent.setClass(activity, HPDSHealthIndexActivity.class);
            break;

        case R.id.rel_basal_metabolism:
            intent = new Intent();
            intent.setClass(activity, HPDSBasalMetabolismActivity.class);
            break;

        case R.id.rel_downsizing_plan:
            activity.showGenderDialog();
            return;

        case R.id.rel_the_alarm_clock:
            intent = new Intent();
            intent.setClass(activity, HPDSMedicationReminderActivity.class);
            break;
        }
        activity.startActivity(intent);
    }

    final HPDSHealthSelfTestActivity activity;
    Intent intent;
}
