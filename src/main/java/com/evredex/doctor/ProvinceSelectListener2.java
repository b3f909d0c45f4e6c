/*
 * Applies a pick from the province choice dialog: the chosen entry of activity.provinces sets
 * provinceId and cityName, and the name is shown in cityTextView. When region data is loaded, it
 * chains to dialog 2, the city row's dialog, and a pick there in CitySelectListener2 can chain on
 * to dialog 3. Otherwise it clears the district and region texts.
 */
package com.evredex.doctor;

import android.content.DialogInterface;

import java.util.HashMap;

class ProvinceSelectListener2
    implements android.content.DialogInterface.OnClickListener
{

    ProvinceSelectListener2(HPDSNewEditAddressActivity hpdsneweditaddressactivity)
    {
        activity = hpdsneweditaddressactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        HashMap map = (HashMap)activity.provinces.get(i);
        activity.provinceId = "" + map.get("provinceid");
        activity.cityName = "" + map.get("cityname");
        activity.cityTextView.setText(activity.cityName);
        if(activity.regions != null)
        {
            activity.showDialog(2);
            return;
        } else
        {
            activity.districtTextView.setText("");
            activity.regionTextView.setText("");
            return;
        }
    }

    final HPDSNewEditAddressActivity activity;
}
