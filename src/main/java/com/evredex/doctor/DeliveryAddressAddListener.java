/*
 * Click handler that opens HPDSNewEditAddressActivity from the delivery address screen. It starts
 * it through the activity itself, so the new screen joins that activity's task without extra
 * flags.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class DeliveryAddressAddListener implements View.OnClickListener {
    
    final HPDSTheDeliveryAddressActivity activity;
    
    
    
    
    DeliveryAddressAddListener(HPDSTheDeliveryAddressActivity activity) {
        this.activity = activity;
    }
    
    
    
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), HPDSNewEditAddressActivity.class);
        activity.startActivity(intent);
    }
}
