/*
 * Closes the department picker from its close row, acting on whichever dialog showDepartmentDialog
 * most recently stored in the fragment.
 */
package com.evredex.doctor.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final InquiryFragment fragment;

    CloseClickListener(InquiryFragment fragment) {
        this.fragment = fragment;
    }

    // 点击关闭
    @Override
    public void onClick(View v) {
        fragment.departmentDialog.dismiss();
    }
}
