/*
 * When a department row is tapped, it reads that row's map from departmentAdapter, shows its
 * "name" in departmentTextView, keeps its "id" as selectedDepartment and closes the dialog. The ""
 * + prefix turns a missing key into the text "null" instead of failing.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ItemSelectListener
    implements android.widget.AdapterView.OnItemClickListener
{

    ItemSelectListener(HPDSFreeCallBackActivity hpdsfreecallbackactivity)
    {
        activity = hpdsfreecallbackactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        Map map = activity.departmentAdapter.getItemMap(i);
        activity.departmentTextView.setText("" + map.get("name"));
        activity.selectedDepartment = "" + map.get("id");
        activity.departmentDialog.dismiss();
    }

    final HPDSFreeCallBackActivity activity;
}
