/*
 * Handles the checkout response. It first closes the cart's progress dialog whatever the result.
 * On success it opens HPDSOrderConfirmActivity with the response data passed as a serializable
 * extra under the key data.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.evredex.doctor.HPDSOrderConfirmActivity;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.HashMap;

class CheckoutResponseListener implements ApiCallbacks.ResponseListener {
    final CheckoutClickListener clickHandler;

    CheckoutResponseListener(CheckoutClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
        clickHandler.cartFragment.dismissProgressDialog();
        if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            Intent intent = new Intent(clickHandler.cartFragment.getActivity(),
                    HPDSOrderConfirmActivity.class);
            Bundle bundle = new Bundle();
            // The cast requires the response data to be a HashMap; any other type throws
            // ClassCastException here.
            bundle.putSerializable("data",
                    (HashMap) response.getData());
            intent.putExtras(bundle);
            clickHandler.cartFragment.startActivity(intent);
        }
    }
}
