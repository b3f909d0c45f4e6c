/*
 * Finishes the save flow started by EditAddressClickListener: on an OK reply, status "1" and
 * status "2" both close the edit screen, one with a success toast and one with a duplicate-address
 * toast, while other statuses leave it open silently.
 */
package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.app.AddressStore;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

/**
 * Handles the reply to the address update. Every result closes the dialog; only RESP_RESULT_OK is handled further.
 */
class EditAddressSaveCallback implements ApiCallbacks.ResponseListener {
    final EditAddressClickListener owner;

    EditAddressSaveCallback(EditAddressClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
        owner.activity.dismissProgressDialog();
        if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            Map<?, ?> dataMap = response.getData();
            if (dataMap.get("status").toString().equals("1")) {
                Toast.makeText(owner.activity.context, "修改成功！", Toast.LENGTH_LONG).show();
                // The saved record comes back under info; when its is_default is "1" it is written
                // through AddressStore before the screen closes.
                Map<?, ?> addressMap = (Map<?,?>) dataMap.get("info");
                if (addressMap.get("is_default").toString().equals("1")) {
                    // 默认地址存储
                    AddressStore.saveDefaultAddress(owner.activity.context, addressMap);
                }
                owner.activity.finish();
            }
            // Status is tested twice rather than with else-if; it cannot equal both values, so at
            // most one branch runs.
            if (dataMap.get("status").toString().equals("2")) {
                Toast.makeText(owner.activity.context, "提交的地址重复！", Toast.LENGTH_LONG).show();
                owner.activity.finish();
            }
        }
    }
}
