/*
 * Checks the phone number typed in the physician list footer and, if it passes, sends it in a
 * call-back request. The request task and its executor are stored on the fragment, and then a
 * progress dialog is shown.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

class CallBackClickListener implements View.OnClickListener {
    final PhysicianListFragment fragment;

    private final EditText phoneInput;

    CallBackClickListener(PhysicianListFragment fragment1, EditText edt_phone) {
        fragment = fragment1;
        phoneInput = edt_phone;
    }

    public void onClick(View v) {
        // An empty field and a number that DensityUtil.isMobileNumber rejects each get their own
        // toast, and nothing is sent.
        String phoneNumberStr = phoneInput.getText().toString();
        if (phoneNumberStr.equals(""))
            Toast.makeText(fragment.getActivity(), "\u624B\u673A\u53F7\u7801\u4E0D\u80FD\u4E3A\u7A7A\uFF01",
                    Toast.LENGTH_LONG).show();
        else if (!DensityUtil.isMobileNumber(phoneNumberStr))
            Toast.makeText(fragment.getActivity(), "\u624B\u673A\u53F7\u7801\u683C\u5F0F\u4E0D\u5BF9\uFF01",
                    Toast.LENGTH_LONG).show();
        else {
            // With no arguments the format returns the class's simple name unchanged, and that
            // name is used as the request tag.
            String tag = String.format(PhysicianListFragment.class.getSimpleName(),
                    new Object[0]);
            ApiRequest request = new ApiRequest("evredex.Api.call", tag);
            request.addParam("phone", phoneNumberStr);
            // Written to the fragment's package-private fields, replacing any earlier request and
            // executor.
            fragment.request = new RequestTask(fragment.getActivity(), request);
            fragment.requestTask = new RequestExecutor(fragment.getActivity(),
                    fragment.request, new CallBackCallback(this));
            fragment.requestTask.execute();
            // The dialog is dismissed in CallBackCallback when the reply arrives.
            fragment.showProgressDialog();
        }
    }
}
