/*
 * Receives the result of deleting the checked cart goods. On a success code it reloads the cart so
 * the list and totals match the server.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

class DeleteResponseListener implements ApiCallbacks.ResponseListener {
    final CartFragment cartFragment;

    DeleteResponseListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
        if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            cartFragment.reload();
        }
    }

}
