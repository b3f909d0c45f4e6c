/*
 * Handles a tap on a row of the city list dialog by copying that row's proviceid and cityname into
 * the shared edit-address activity and showing the name in cityView.
 */
package com.evredex.doctor;

import android.content.DialogInterface;

import java.util.HashMap;

class CitySelectListener implements DialogInterface.OnClickListener {
    final HPDSEditTheDeliveryAddressActivity activity;

    CitySelectListener(HPDSEditTheDeliveryAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> map = (HashMap<String, Object>) activity.cities.get(which);
        activity.selectedCity = "" + map.get("proviceid");
        activity.cityName = "" + map.get("cityname");
        activity.cityView.setText(activity.cityName);
        // When activity.dialog is set, dialog 3 (the district picker) follows; otherwise the
        // district text is cleared.
        if (activity.dialog != null) {
            activity.showDialog(3);
        } else {
            activity.districtView.setText("");
        }
    }
}
