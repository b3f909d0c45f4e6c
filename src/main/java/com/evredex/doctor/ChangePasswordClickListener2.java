/*
 * Handles the change-password screen's buttons. The confirm button checks three fields in turn and
 * stops with a toast at the first empty one or at a mismatch; otherwise it sends a change-password
 * request. The back button closes the screen. The request task and executor are stored on the
 * activity. ChangePasswordResultCallback is built with this listener and reaches the activity
 * through its activity field to dismiss the dialog and finish.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

class ChangePasswordClickListener2 implements View.OnClickListener {
	
	final HPDSUserChangePasswordActivity activity;
	ChangePasswordClickListener2(HPDSUserChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			String oldPassword = activity.oldPasswordEdit.getText().toString();
			if (oldPassword.equals("")) {
				Toast.makeText(activity.context, "旧密码不能为空哦", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The text sent as the new password comes from confirmPasswordEdit, and the text
			// compared with it comes from newPasswordEdit. The equality check below makes the two
			// interchangeable once it passes.
			String newPassword = activity.confirmPasswordEdit.getText().toString();
			if (newPassword.equals("")) {
				Toast.makeText(activity.context, "新密码不能为空哦", Toast.LENGTH_SHORT).show();
				return;
			}
			
			String confirmPassword = activity.newPasswordEdit.getText().toString();
			if (confirmPassword.equals("")) {
				Toast.makeText(activity.context, "请重复输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (!confirmPassword.equals(newPassword)) {
				Toast.makeText(activity.context, "密码不一致", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Both passwords go through DensityUtil.encrypt before they are added, so the request
			// only ever carries the encrypted forms.
			String userId = AppPrefs.getString(activity.context, "user_id");
			//指定接口
			String tag = String.format(HPDSUserChangePasswordActivity.class.getSimpleName());
			ApiRequest userChangePwdData = new ApiRequest("evredex.User.chang_pwd", tag);
			userChangePwdData.addParam("user_id", userId);
			userChangePwdData.addParam("old_password", DensityUtil.encrypt(oldPassword));
			userChangePwdData.addParam("new_password", DensityUtil.encrypt(newPassword));
			
			
			// These activity fields are replaced on every confirmed tap, so they always hold the
			// latest request.
			activity.session = new RequestTask(activity.context, userChangePwdData);
			activity.requestHelper = new RequestExecutor(activity.context, activity.session,
					new ChangePasswordResultCallback(this));
							
			//发起请求
			activity.requestHelper.execute();
			// The dialog is shown after execute(); the callback dismisses it.
			activity.showLoadingDialog();
			break;

		case R.id.rel_back:
			activity.finish();
			break;
		}
	}

}
