/*
 * Dispatches the login screen's clicks by view id: password login, QQ and Sina authorization
 * through ShareHelper with the activity's authListener, WeChat login delegated to the activity,
 * and navigation to the forgot-password and register screens. Password login keeps its tag,
 * request, task and executor in activity fields. The open-login listeners overwrite those same
 * fields, so only the latest request's objects stay reachable there. LoginResultCallback reads the
 * activity back through this listener.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.app.ShareHelper;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

class LoginClickListener implements View.OnClickListener {
	
	final HYDSLoginActivity activity;
	Intent intent = null;
	
	LoginClickListener(HYDSLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		case R.id.btn_submit_login:
			String phone = activity.phoneEdit.getText().toString();
			String password = activity.passwordEdit.getText().toString();
			
			// Only the password is checked here; an empty phone is still sent as the account.
			if (password.equals("")) {
				Toast.makeText(activity.context, "密码不能为空哦", Toast.LENGTH_SHORT).show();
				return;
			}
			//指定接口
			activity.requestTag = String.format(HYDSLoginActivity.class.getSimpleName());
			activity.userData = new ApiRequest("evredex.User.logSubmit", activity.requestTag);
			activity.userData.addParam("account", phone);
			activity.userData.addParam("password", DensityUtil.encrypt(password));			
			activity.session = new RequestTask(activity.context, activity.userData);
			activity.requestHelper = new RequestExecutor(activity.context, activity.session,
					new LoginResultCallback(this));
			//发起请求
			activity.requestHelper.execute();
			activity.showLoadingDialog();
			break;
		case R.id.lay_login_qq:
			ShareHelper.authorize(activity, SHARE_MEDIA.QQ, activity.authListener);
			break;
		case R.id.lay_login_sina:
			ShareHelper.authorize(activity, SHARE_MEDIA.SINA, activity.authListener);
			break;
		case R.id.lay_login_weixin:
			activity.loginWithWeixin();
			break;
		case R.id.rel_forget_password:
			intent = new Intent();
			intent.setClass(activity.context, HPDSForgetPasswordActivity.class);
			activity.startActivity(intent);
			break;
		// This id opens registration and also finishes the login screen, so leaving registration
		// does not come back here.
		case R.id.rel_login:
			intent = new Intent();
			intent.setClass(activity.context, HYDSRegisterActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
