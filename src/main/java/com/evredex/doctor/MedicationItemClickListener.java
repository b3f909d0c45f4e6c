/*
 * Opens the add-plan reminder screen in edit mode for a tapped reminder. The item at the tapped
 * position is cast to ReminderItem, and its bid is sent with op "edit".
 * MedicationReminderClickListener opens the same screen with op "add". The cast requires the
 * list's adapter to return ReminderItem objects.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.app.ReminderItem;

class MedicationItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    MedicationItemClickListener(HPDSMedicationReminderActivity hpdsmedicationreminderactivity)
    {
        activity = hpdsmedicationreminderactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        ReminderItem item = (ReminderItem)adapterview.getItemAtPosition(i);
        Intent intent = new Intent();
        intent.setClass(activity, HPDSAddPlanMedicationReminderActivity.class);
        intent.putExtra("op", "edit");
        intent.putExtra("bid", item.getBid());
        activity.startActivity(intent);
    }

    final HPDSMedicationReminderActivity activity;
}
