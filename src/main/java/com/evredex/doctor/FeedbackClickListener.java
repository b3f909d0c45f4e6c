/*
 * Handles the feedback screen. rel_back closes it. btn_subit requires both content and contact to
 * be non-empty, then sends them as a signed evredex.member.addOpinion request. The request objects
 * are kept on the activity, and FeedbackSubmitCallback, which holds this listener, reports the
 * result and closes the screen on success.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

class FeedbackClickListener implements View.OnClickListener {
    /**
     * Package-visible so FeedbackSubmitCallback can reach the activity's context and finish it.
     */
    final HPDSFeedbackActivity activity;

    FeedbackClickListener(HPDSFeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back: // 返回
                activity.finish();
                break;
            case R.id.btn_subit:
                String content = activity.contentEditText.getText().toString();
                // Content is checked before contact, so when both are empty only the content
                // message shows; whitespace-only text passes, since only the exact empty string is
                // rejected.
                if (content.equals("")) {
                    Toast.makeText(activity.context, "提交的反馈内容不能为空哟！", Toast.LENGTH_LONG).show();
                    return;
                }
                String contact = activity.contactEditText.getText().toString();
                if (contact.equals("")) {
                    Toast.makeText(activity.context, "提交的联系方式不能为空哟！", Toast.LENGTH_LONG).show();
                    return;
                }
                String tag = String.format(HPDSFeedbackActivity.class.getSimpleName());
                ApiRequest request = new ApiRequest("evredex.member.addOpinion", tag);
                request.setCacheable(false);
                // Unlike the address and password requests, this one is sent signed.
                request.setSigned(true);
                request.addParam("content", content); // 反馈内容
                request.addParam("contact", contact); // 联系方式
                // The request runs before the progress dialog is shown. FeedbackSubmitCallback
                // dismisses it.
                activity.requestHelper = new RequestTask(activity.context, request);
                activity.responseHandler = new RequestExecutor(activity.context, activity.requestHelper, new FeedbackSubmitCallback(this));
                activity.responseHandler.execute();
                activity.showProgressDialog();
                break;

            default:
                break;
        }
    }
}
