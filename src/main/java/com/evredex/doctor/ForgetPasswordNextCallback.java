/*
 * Handles the code-check reply. Every result dismisses the progress dialog. On OK it toasts,
 * passes the mobile from the reply data to HPDSChangePasswordActivity, and finishes this screen.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class ForgetPasswordNextCallback implements ApiCallbacks.ResponseListener {
    final ForgetPasswordClickListener owner;

    ForgetPasswordNextCallback(ForgetPasswordClickListener owner) {
        this.owner = owner;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
        owner.activity.dismissProgressDialog();
        if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            Toast.makeText(owner.activity.context, "验证短信码成功", Toast.LENGTH_LONG).show();
            Map<Object, Object> dataMap = (Map<Object, Object>) response.getData();
            Intent intent = new Intent();
            intent.setClass(owner.activity.getApplicationContext(), HPDSChangePasswordActivity.class);
            // The mobile passed on is the one the server returns; "" + turns a missing key into
            // the text "null".
            intent.putExtra("mobile","" + dataMap.get("mobile"));
            owner.activity.startActivity(intent);
            owner.activity.finish();
        } else if (resultCode == ApiCallbacks.ResultCode.RESP_STATE_OTHERERR) {
            String errMsag = response.getMessage();
            Toast.makeText(owner.activity.context, errMsag, Toast.LENGTH_LONG).show();
        }
    }
}
