/*
 * Receives the result of the request that collects the cart's checked goods, holding the cart
 * fragment it was created for.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

class CollectResponseListener implements ApiCallbacks.ResponseListener {
    final CartFragment cartFragment;

    CollectResponseListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
        if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
        }
    }
}
