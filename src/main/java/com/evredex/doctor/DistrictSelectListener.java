/*
 * Takes the tapped row of the district list dialog, stores its cityname as districtName and its
 * provinceid as selectedDistrict, and shows the name in districtView.
 */
package com.evredex.doctor;

import android.content.DialogInterface;

import java.util.HashMap;

class DistrictSelectListener implements DialogInterface.OnClickListener {
    final HPDSEditTheDeliveryAddressActivity activity;

    DistrictSelectListener(HPDSEditTheDeliveryAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        @SuppressWarnings("unchecked")
        HashMap<String,Object> map = (HashMap<String,Object>) activity.districts.get(which);
        // The "" + prefix turns a missing key into the text "null" rather than a null reference.
        activity.districtName = "" + map.get("cityname");
        activity.selectedDistrict = "" + map.get("provinceid");
        activity.districtView.setText(activity.districtName);
    }
}
