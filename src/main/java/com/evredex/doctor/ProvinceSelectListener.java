/*
 * Applies a tap on the province list dialog: the row's provinceid becomes selectedProvince and its
 * cityname is shown in provinceView.
 */
package com.evredex.doctor;

import android.content.DialogInterface;

import java.util.HashMap;

class ProvinceSelectListener implements DialogInterface.OnClickListener {
    final HPDSEditTheDeliveryAddressActivity activity;

    ProvinceSelectListener(HPDSEditTheDeliveryAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        @SuppressWarnings("unchecked")
        HashMap<String,Object> map = (HashMap<String,Object>) activity.provinces.get(which);
        activity.selectedProvince = "" + map.get("provinceid");
        activity.provinceName = ""+ map.get("cityname");
        activity.provinceView.setText(activity.provinceName);
        // When activity.dialog is set, dialog 2 (the city picker) follows; otherwise the city and
        // district texts are cleared.
        if(activity.dialog != null) {
            activity.showDialog(2);
        } else {
            activity.cityView.setText("");
            activity.districtView.setText("");
        }
    }
}
