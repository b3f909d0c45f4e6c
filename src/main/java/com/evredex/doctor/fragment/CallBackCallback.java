/*
 * Handles the server reply to the call-back phone request that CallBackClickListener sends. It
 * closes the fragment's progress dialog and then shows a toast chosen by the reply's status.
 */
package com.evredex.doctor.fragment;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class CallBackCallback implements ApiCallbacks.ResponseListener {
    final CallBackClickListener clickListener;

    CallBackCallback(CallBackClickListener clickListener1) {
        clickListener = clickListener1;
    }

    @Override
    public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
        // The dialog is dismissed before the result code is checked, so it also closes when the
        // request fails.
        clickListener.fragment.dismissProgressDialog();
        if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            Map<String, Object> vars = response.getData();
            // Appending "" turns a number or a string into text, so 1 and "1" both match. A
            // missing status becomes "null" and shows no toast, as does any status other than "1"
            // or "0".
            String status = vars.get("status") + "";
            if (status.equals("1"))
                Toast.makeText(clickListener.fragment.getActivity(),
                        "\u63D0\u4EA4\u624B\u673A\u53F7\u7801\u6210\u529F\uFF01", Toast.LENGTH_LONG).show();
            else if (status.equals("0"))
                Toast.makeText(clickListener.fragment.getActivity(),
                        "\u540C\u4E00\u5929\u540C\u4E00\u53F7\u7801\u4E0D\u53EF\u91CD\u590D\u63D0\u4EA43\u6B21\uFF01",
                        Toast.LENGTH_LONG).show();
        }
    }
}
