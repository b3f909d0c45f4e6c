package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

/**
 * Handles the reply to a comment submitted from the paper details screen. Every result closes the
 * loading dialog; only an OK result code is acted on further.
 */
class SubmitResultCallback implements ResponseListener{

    final PaperDetailsClickListener host;

    SubmitResultCallback(PaperDetailsClickListener host) {
        this.host = host;
    }

    @Override
    public void onResponse(ResultCode resultCode, ApiResponse response) {
        host.activity.dismissLoadingDialog();
        if (resultCode == ResultCode.RESP_RESULT_OK) {
            Map<String, Object> submitMessage = response.getData();
            // Status "1" shows a toast and clears the input box; "0" only shows a toast; any other
            // status shows nothing.
            if (submitMessage.get("status").toString().equals("1")) {
                Toast.makeText(host.activity.context, "提交成功！", Toast.LENGTH_LONG).show();
                host.activity.replyEdit.setText("");
            } else if (submitMessage.get("status").toString().equals("0")) {
                Toast.makeText(host.activity.context, "提交失败！", Toast.LENGTH_LONG).show();
            }
        }

    }
}
