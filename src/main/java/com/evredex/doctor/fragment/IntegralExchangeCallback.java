/*
 * Handles the reply to the points exchange request that IntegralExchangeListener sends. Status "1"
 * shows a success toast and closes the host activity; any other status shows a failure toast.
 */
package com.evredex.doctor.fragment;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class IntegralExchangeCallback implements ApiCallbacks.ResponseListener {
    final IntegralExchangeListener clickListener;

    IntegralExchangeCallback(IntegralExchangeListener clickListener1)
    {
        clickListener = clickListener1;
    }

    @Override
    public void onResponse(ApiCallbacks.ResultCode code, ApiResponse response)
    {
        // A result code other than OK shows nothing.
        if(code == ApiCallbacks.ResultCode.RESP_RESULT_OK)
        {
            Map localMap = response.getData();
            // Converting with toString makes a numeric 1 and a string "1" compare alike.
            if(localMap.get("status").toString().equals("1"))
            {
                Toast.makeText(clickListener.fragment.getActivity(), "\u5151\u6362\u6210\u529F\uFF01", Toast.LENGTH_LONG).show();
                // Finishing the activity leaves the exchange screen once the exchange has
                // succeeded.
                clickListener.fragment.getActivity().finish();
            } else
            {
                Toast.makeText(clickListener.fragment.getActivity(), "\u5151\u6362\u5931\u8D25\uFF01", Toast.LENGTH_LONG).show();
            }
        }
    }
}
