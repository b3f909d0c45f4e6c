/*
 * Applies a pick from the city choice dialog to the address screen: the chosen entry of
 * activity.cities sets cityId and districtName, and the name is shown in districtTextView. When
 * region data is loaded, it chains straight to dialog 3, which the region row also opens;
 * otherwise it clears the region text.
 */
package com.evredex.doctor;

import android.content.DialogInterface;

import java.util.HashMap;

class CitySelectListener2
    implements android.content.DialogInterface.OnClickListener
{

    CitySelectListener2(HPDSNewEditAddressActivity hpdsneweditaddressactivity)
    {
        activity = hpdsneweditaddressactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        HashMap map = (HashMap)activity.cities.get(i);
        activity.cityId = "" + map.get("proviceid");
        activity.districtName = "" + map.get("cityname");
        activity.districtTextView.setText(activity.districtName);
        System.out.println("\u57CE\u5E02\uFF1A" + activity.districtName);
        if(activity.regions != null)
        {
            activity.showDialog(3);
            return;
        } else
        {
            activity.regionTextView.setText("");
            return;
        }
    }

    final HPDSNewEditAddressActivity activity;
}
