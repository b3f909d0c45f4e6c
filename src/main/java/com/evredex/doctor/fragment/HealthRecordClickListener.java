/*
 * Opens the health record editing screen, with type "1", from the button in the physician list's
 * no-data view.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSEditMyHealthRecordActivity;

class HealthRecordClickListener implements View.OnClickListener {
    final PhysicianListFragment fragment;

    HealthRecordClickListener(PhysicianListFragment fragment1) {
        fragment = fragment1;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                HPDSEditMyHealthRecordActivity.class);
        intent.putExtra("type", "1");
        fragment.startActivity(intent);
    }
}
