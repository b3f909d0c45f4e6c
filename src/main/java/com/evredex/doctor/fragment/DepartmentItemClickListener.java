/*
 * Handles a tap on a department in the picker: it copies that row's name and id into the
 * fragment's two text views, then closes the dialog.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final InquiryFragment fragment;

    DepartmentItemClickListener(InquiryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 选择科室
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Map map = fragment.departmentAdapter.getItemMap(position);
        // A missing name shows as the text "null" because of the string concatenation, while a
        // missing id makes toString throw.
        fragment.departmentNameView.setText(""+map.get("name"));
        // SubmitClickListener later reads this view's text and sends it as cid1.
        fragment.departmentIdView.setText(map.get("id").toString());
        fragment.departmentDialog.dismiss();
    }
}
