/*
 * Handles the medication reminder screen: back finishes it, and the add-plan row opens
 * HPDSAddPlanMedicationReminderActivity with op "add" and no bid, unlike the edit path in
 * MedicationItemClickListener. After adding, this screen stays open underneath.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class MedicationReminderClickListener
    implements android.view.View.OnClickListener
{

    MedicationReminderClickListener(HPDSMedicationReminderActivity hpdsmedicationreminderactivity)
    {
        activity = hpdsmedicationreminderactivity;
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

        case R.id.rel_add_plan:
            intent = new Intent();
            intent.setClass(activity, HPDSAddPlanMedicationReminderActivity.class);
            intent.putExtra("op", "add");
            activity.startActivity(intent);
            return;
        }
    }

    final HPDSMedicationReminderActivity activity;
    Intent intent;
}
