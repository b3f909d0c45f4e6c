/*
 * Opens the health-record editor with extra type "1" when HealthRecordFragment's no-data icon is
 * tapped. NavClickListener opens the same editor with type "2" and the existing record.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSEditMyHealthRecordActivity;

/*
数据为空时点击，跳转到编辑档案页面
 */
class AddRecordClickListener implements android.view.View.OnClickListener {
    final HealthRecordFragment owner;

    AddRecordClickListener(HealthRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), HPDSEditMyHealthRecordActivity.class);
        intent.putExtra("type", "1");
        owner.startActivity(intent);
    }
}
