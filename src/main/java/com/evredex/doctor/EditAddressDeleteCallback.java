/*
 * Handles the delete reply. The progress dialog is dismissed first for every result. Only an OK
 * result whose data has status "1" toasts success and closes the edit screen; any other result
 * leaves the screen open with no message.
 */
package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class EditAddressDeleteCallback implements ApiCallbacks.ResponseListener {
    final EditAddressClickListener owner;

    EditAddressDeleteCallback(EditAddressClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
        owner.activity.dismissProgressDialog();
        if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            Map<?, ?> objectMap = response.getData();
            if (objectMap.get("status").toString().equals("1")) {
                Toast.makeText(owner.activity.context, "删除成功！", Toast.LENGTH_LONG).show();
                owner.activity.finish();
            }
        }
    }
}
