/*
 * Click handler that closes the commodity list activity it was built with by calling finish, so
 * the view using it acts as back.
 */
package com.evredex.doctor;

import android.view.View;

class CommodityListBackListener implements View.OnClickListener {
    
    final HPDSTheListOfCommoditiesActivity activity;
    
    
    
    
    CommodityListBackListener(HPDSTheListOfCommoditiesActivity activity) {
        this.activity = activity;
    }
    
    
    
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
