/*
 * Click handler that closes the delivery address activity it was built with by calling finish, so
 * the view using it acts as back.
 */
package com.evredex.doctor;

import android.view.View;

class DeliveryAddressBackListener implements View.OnClickListener {
    
    final HPDSTheDeliveryAddressActivity activity;
    
    
    
    
    DeliveryAddressBackListener(HPDSTheDeliveryAddressActivity activity) {
        this.activity = activity;
    }
    
    
    
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
