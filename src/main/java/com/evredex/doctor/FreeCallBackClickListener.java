/*
 * Handles the free call-back screen. rel_back closes it and rel_choice_of_the_department opens the
 * department picker. The submit button checks the phone and the selected department before sending
 * evredex.Api.call. SubmitResponseListener receives the reply together with this listener and the
 * department code.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

class FreeCallBackClickListener implements View.OnClickListener {
    final HPDSFreeCallBackActivity activity;

    FreeCallBackClickListener(HPDSFreeCallBackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back: // 返回
                activity.finish();
                break;
            case R.id.btn_free_dial_back_to_submit: // 提交免费呼叫
                String phone = activity.phoneEditText.getText().toString(); // 需要回拨的电话
                // The phone is checked first, so an invalid number is reported even when no
                // department is chosen.
                if (!DensityUtil.isMobileNumber(phone)) {
                    Toast.makeText(activity.context, "手机号码不对!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // selectedDepartment is converted with toString, so it has to be non-null here; an
                // empty result means no department was chosen.
                String cid1 = activity.selectedDepartment.toString(); // 科室编号
                if (cid1.equals("")) {
                    Toast.makeText(activity.context, "请选择科室!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String tag = String.format(HPDSFreeCallBackActivity.class.getSimpleName());
                // The call request sets neither cacheable nor signed, and the RequestTask is kept
                // in requestHelper.
                ApiRequest request = new ApiRequest("evredex.Api.call", tag);
                request.addParam("phone", phone); // 需要回拨的电话：
                request.addParam("cid1", cid1); // 科室分类编号
                activity.requestHelper = new RequestTask(activity.context, request);
                activity.responseHandler = new RequestExecutor(activity.context, activity.requestHelper, new SubmitResponseListener(this, cid1));
                // Here the progress dialog is shown before execute, the reverse of the order in
                // the other submit handlers.
                activity.showProgressDialog();
                activity.responseHandler.execute();
                break;
            case R.id.rel_choice_of_the_department: // 选择科室
                activity.showDepartmentDialog();
                break;
            default:
                break;
        }
    }
}
