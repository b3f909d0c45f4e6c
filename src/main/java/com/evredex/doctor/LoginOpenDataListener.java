/*
 * Turns a platform user profile, received after authorization, into an open_login request sent
 * without user id or token. The profile map becomes the activity's loginParams. The open id comes
 * from the auth bundle's "uid", and the alias and avatar come from the profile's screen_name and
 * profile_image_url. OpenLoginResultCallback handles the reply. Whatever the status, the
 * activity's result is then set to code 20 with loginParams and the platform name, but the
 * activity is not finished here.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class LoginOpenDataListener implements SocializeListeners.UMDataListener{

	final LoginAuthListener host;
	
	private final SHARE_MEDIA platform;
	private final Bundle userBundle;
	LoginOpenDataListener(LoginAuthListener host, SHARE_MEDIA platform, Bundle userBundle) {
		this.host = host;
		this.platform = platform;
		this.userBundle = userBundle;
	}
	
	@Override
	public void a(int status, Map<String, Object> data) {

		if (status == 200 && data != null) {
			
			host.activity.loginParams = (HashMap<String, Object>) data;
			//指定接口
			host.activity.requestTag = String.format(HYDSLoginActivity.class.getSimpleName());
			host.activity.userData = new ApiRequest("evredex.User.open_login",
					host.activity.requestTag);
			host.activity.userData.setNeedUserId(false);
			host.activity.userData.setNeedToken(false);
			
			// For example, QQ sends source "0" and SINA sends source "2". Any other platform name
			// matches neither branch, and the request goes out with no parameters.
			if (platform.name().equals("QQ")) {
				host.activity.userData.addParam("open_id", userBundle.getString("uid").toString());
				host.activity.userData.addParam("source", "0");//0：QQ 1：微信 2:微博
				host.activity.userData.addParam("alias", host.activity.loginParams.get("screen_name").toString());
				host.activity.userData.addParam("avatar", host.activity.loginParams.get("profile_image_url").toString().trim());
			}
			if (platform.name().equals("SINA")) {
				host.activity.userData.addParam("open_id", userBundle.getString("uid").toString());
				host.activity.userData.addParam("source", "2");//0：QQ 1：微信 2:微博
				host.activity.userData.addParam("alias", host.activity.loginParams.get("screen_name").toString());
				host.activity.userData.addParam("avatar", host.activity.loginParams.get("profile_image_url").toString().trim());
			}			
			host.activity.session = new RequestTask(host.activity.context, host.activity.userData);
			host.activity.requestHelper = new RequestExecutor(host.activity.context,
					host.activity.session, new OpenLoginResultCallback(this));
											
			//发起请求
			host.activity.requestHelper.execute();
			host.activity.showLoadingDialog();
		}
		
		// This also runs when status is not 200 or data is null; loginParams then holds whatever
		// an earlier call stored.
		Intent sendIntent = new Intent();
		//获取返回时携带的用户数据
		sendIntent.putExtra("userinfo", host.activity.loginParams);
		sendIntent.putExtra("platform", platform.name());
		//返回码为20
		host.activity.setResult(20, sendIntent);		
	}

	@Override
	public void a() {
		
	}

}
