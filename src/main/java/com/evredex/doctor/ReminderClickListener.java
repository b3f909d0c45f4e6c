/*
 * Dispatches clicks on the reminder editing screen. Back finishes it, the repeat, times and date
 * rows open their pickers, submit calls the activity's submit, and the delete icon asks for
 * confirmation first.
 */
package com.evredex.doctor;

import android.app.AlertDialog;
import android.view.View;

class ReminderClickListener implements View.OnClickListener {

    final HPDSAddPlanMedicationReminderActivity activity;

    ReminderClickListener(HPDSAddPlanMedicationReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                this.activity.finish();
                break;
            case R.id.img_delete_alarm:
                // Deletion runs only from the confirm button through DeleteAlarmListener. The
                // cancel button has no listener, so it just closes the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setMessage("确定删除？")
                        .setPositiveButton("确定",
                                new DeleteAlarmListener(this))
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.rel_add_plan_repeat:
                this.activity.showRepeatPicker();
                break;
            case R.id.rel_the_number_of_times:
                this.activity.showTimesPicker();
                break;
            case R.id.rel_data:
                this.activity.showDataPicker();
                break;
            case R.id.btn_free_dial_back_to_submit:
                this.activity.submit();
                break;


        }
    }
}
