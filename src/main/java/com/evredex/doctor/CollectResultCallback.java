package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

/**
 * Handles the reply to a collect request from the paper details screen. Every result closes the
 * loading dialog; only an OK result code is acted on further.
 */
class CollectResultCallback implements ResponseListener{
    final PaperDetailsClickListener host;

    CollectResultCallback(PaperDetailsClickListener host) {
        this.host = host;
    }

    @Override
    public void onResponse(ResultCode resultCode, ApiResponse response) {
        host.activity.dismissLoadingDialog();
        if (resultCode == ResultCode.RESP_RESULT_OK) {
            Map<String, Object> collectMessage = response.getData();
            // Status "1" and "0" each show a toast; any other status is silently ignored.
            if (collectMessage.get("status").toString().equals("1")) {
                Toast.makeText(host.activity.context, "收藏成功！", Toast.LENGTH_LONG).show();
            } else if (collectMessage.get("status").toString().equals("0")) {
                Toast.makeText(host.activity.context, "收藏失败！", Toast.LENGTH_LONG).show();
            }
        }

    }
}
