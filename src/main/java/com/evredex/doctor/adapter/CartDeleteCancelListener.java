/*
 * Negative-button handler for the cart's delete dialog: it closes the dialog and keeps the cart
 * row's click listener that built it in parentListener.
 */
package com.evredex.doctor.adapter;

import android.content.DialogInterface;

class CartDeleteCancelListener implements DialogInterface.OnClickListener {

    final CartItemClickListener parentListener;
    
    CartDeleteCancelListener(CartItemClickListener listener) {
        parentListener = listener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        dialog.dismiss();
    }
    
}
