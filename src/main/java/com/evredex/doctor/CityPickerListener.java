/*
 * Applies a city picked from a dialog list to the address form. The tapped index selects a map in
 * regions, whose cityname and provinceid values become the activity's cityName and districtId and
 * update areaText.
 */
package com.evredex.doctor;

import android.content.DialogInterface;

import java.util.HashMap;

class CityPickerListener
  implements DialogInterface.OnClickListener
{
  final HPDSNewEditAddressActivity activity;

  CityPickerListener(HPDSNewEditAddressActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // which is the row index, so regions must hold the same entries in the same order as the
    // dialog's items.
    HashMap map = (HashMap)this.activity.regions.get(which);
    this.activity.cityName = ("" + map.get("cityname"));
    this.activity.districtId = ("" + map.get("provinceid"));
    this.activity.areaText.setText(this.activity.cityName);
    System.out.println("地区：" + this.activity.cityName);
  }
}
