/*
 * Handles the server reply to the add-address request that NewAddressClickListener sends, and
 * reaches the activity through that listener's owner field. The progress dialog is dismissed on
 * every reply, and a result code other than OK then ends the call with no message. Otherwise the
 * "status" value picks one of three toasts. On "1" the screen also closes, and if the default box
 * is ticked, the returned "info" map is saved as the default address.
 */
package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.app.AddressStore;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class AddressSaveResponseListener
    implements ApiCallbacks.ResponseListener
{

    AddressSaveResponseListener(NewAddressClickListener newaddressclicklistener)
    {
        owner = newaddressclicklistener;
    }

    @Override
    public void onResponse(ApiCallbacks.ResultCode resultcode, ApiResponse apiresponse)
    {
        owner.activity.dismissProgressDialog();
        if(resultcode != ApiCallbacks.ResultCode.RESP_RESULT_OK)
            return;
        Map map = apiresponse.getData();
        // toString lets an integer status and a string status both match the text "1".
        if(map.get("status").toString().equals("1"))
        {
            Toast.makeText(owner.activity.context, "\u63D0\u4EA4\u6210\u529F\uFF01", Toast.LENGTH_LONG).show();
            owner.activity.finish();
            if(owner.activity.defaultAddressCheckBox.isChecked())
            {
                Map info = (Map)map.get("info");
                AddressStore.saveDefaultAddress(owner.activity.getApplicationContext(), info);
            }
            return;
        }
        if(map.get("status").toString().equals("0"))
        {
            Toast.makeText(owner.activity.context, "\u63D0\u4EA4\u5931\u8D25\uFF01", Toast.LENGTH_LONG).show();
            return;
        }
        if(map.get("status").toString().equals("2"))
            Toast.makeText(owner.activity.context, "\u63D0\u4EA4\u5730\u5740\u91CD\u590D\uFF01", Toast.LENGTH_LONG).show();
    }

    final NewAddressClickListener owner;
}
