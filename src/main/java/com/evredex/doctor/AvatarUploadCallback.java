package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class AvatarUploadCallback implements ApiCallbacks.ResponseListener {
    final HPDSAccountInformationActivity activity;

    AvatarUploadCallback(HPDSAccountInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiCallbacks.ResultCode errCode, ApiResponse response) {

        // Every result dismisses the loading dialog; on OK, status "1" stores the avatar and
        // finishes, "0" shows a failure toast, other statuses do nothing. A non-OK result shows a failure toast.
        activity.loadingDialog.dismiss();
        Map<String, Object> result = response.getData();
        if (errCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
                if (result.get("status").toString().equals("1")) {
                    Toast.makeText(activity.context, "修改头像成功！", Toast.LENGTH_LONG).show();
                    // The concatenation stores a null avatar as the text "null".
                    AppPrefs.saveValue(activity.context, "avatar", ""+result.get("avatar"));
                    activity.finish();
                } else if (result.get("status").toString().equals("0")) {
                    Toast.makeText(activity.context, "修改头像失败！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity.context, "修改头像失败！", Toast.LENGTH_LONG).show();
            }
    }
}
