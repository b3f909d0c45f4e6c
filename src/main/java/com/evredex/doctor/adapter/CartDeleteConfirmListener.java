/*
 * Positive-button handler for the cart's delete dialog: it dismisses the dialog and keeps a
 * reference to the CartItemClickListener that opened it.
 */
package com.evredex.doctor.adapter;

import android.content.DialogInterface;

class CartDeleteConfirmListener implements DialogInterface.OnClickListener {

    final CartItemClickListener parentListener;
    
    CartDeleteConfirmListener(CartItemClickListener listener) {
        parentListener = listener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        dialog.dismiss();
    }
    
}
