/*
 * Runs the first step of password recovery. img_getcode asks the server to check the account for
 * the typed phone number. btn_the_next_step sends that number with the entered code for
 * verification. Each request is stored on the activity and executed, and then the progress dialog
 * is shown. ForgetPasswordCodeCallback and ForgetPasswordNextCallback dismiss it, and the latter
 * moves on to the change-password screen.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

class ForgetPasswordClickListener implements View.OnClickListener {
    Intent intent = null;
    final HPDSForgetPasswordActivity activity;

    ForgetPasswordClickListener(HPDSForgetPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back: // 返回
                // 回到登陆界面
                activity.finish();
                break;
            case R.id.img_getcode: // 获取验证码
                String phone = activity.phoneEditText.getText().toString();
                // The number is validated before any request is built, so a malformed one causes
                // no network call.
                if (!DensityUtil.isMobileNumber(phone)) {
                    Toast.makeText(activity.context, "手机号码不对!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both requests here are tagged with the register activity's simple name, not this
                // activity's.
                String tag = String.format(HYDSRegisterActivity.class.getSimpleName());
                // This request leaves the cacheable and signed flags at ApiRequest's defaults,
                // whereas the next-step request turns both off.
                ApiRequest request = new ApiRequest("evredex.User.checkAccount", tag);
                request.addParam("mobile", phone); // 手机号码
                activity.requestHelper = new RequestTask(activity.context, request);
                activity.responseHandler = new RequestExecutor(activity.context, activity.requestHelper, new ForgetPasswordCodeCallback(this));
                activity.responseHandler.execute();
                activity.showProgressDialog();
                break;
            case R.id.btn_the_next_step: // 下一步
                String mobile = activity.phoneEditText.getText().toString();
                // The phone is read and validated again here, so a number edited after the code
                // request is checked before it is sent.
                if (!DensityUtil.isMobileNumber(mobile)) {
                    Toast.makeText(activity.context, "手机号码不对!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = activity.codeEditText.getText().toString();
                if (code.equals("")) {
                    Toast.makeText(activity.context, "验证码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String nextTag = String.format(HYDSRegisterActivity.class.getSimpleName());
                ApiRequest nextRequest = new ApiRequest("evredex.User.checkCode", nextTag);
                nextRequest.setCacheable(false);
                nextRequest.setSigned(false);
                nextRequest.addParam("mobile", mobile); // 验证后的手机号码
                nextRequest.addParam("code", code); // 验证码
                activity.requestHelper = new RequestTask(activity.context, nextRequest);
                activity.responseHandler = new RequestExecutor(activity.context, activity.requestHelper, new ForgetPasswordNextCallback(this));
                activity.responseHandler.execute();
                activity.showProgressDialog();
                break;
            default:
                break;
        }
    }
}
