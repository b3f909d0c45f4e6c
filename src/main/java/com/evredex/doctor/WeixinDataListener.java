/*
 * Receives the WeChat user profile and sends it to the server as an open_login request without
 * user id or token, with WeixinLoginResultCallback handling the reply. It reuses the login
 * activity's request fields like the QQ and Sina path does. Unlike LoginOpenDataListener, it
 * neither stores the profile in loginParams nor sets an activity result. A non-200 status or null
 * data only logs the status.
 */
package com.evredex.doctor;

import android.util.Log;
import android.widget.Toast;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class WeixinDataListener implements SocializeListeners.UMDataListener {

	final ThirdPartyAuthListener host;
	
	WeixinDataListener(ThirdPartyAuthListener host) {
		this.host = host;
	}
	
	@Override
	public void a(int status, Map<String, Object> data) {
		
		if (status == 200 && data != null) {
			//指定接口
			host.activity.requestTag = String.format(HYDSLoginActivity.class.getSimpleName());
			host.activity.userData = new ApiRequest("evredex.User.open_login",
					host.activity.requestTag);
			host.activity.userData.setNeedUserId(false);
			host.activity.userData.setNeedToken(false);
			
			// Each of these keys must be present in the profile, since toString is called on the
			// looked-up value.
			host.activity.userData.addParam("open_id", data.get("unionid").toString());
			host.activity.userData.addParam("source", "1");//0：QQ 1：微信 2:微博
			host.activity.userData.addParam("alias", data.get("nickname").toString());
			host.activity.userData.addParam("avatar", data.get("headimgurl").toString().trim());
			
			host.activity.session = new RequestTask(host.activity.context, host.activity.userData);
			host.activity.requestHelper = new RequestExecutor(host.activity.context, host.activity.session,
					new WeixinLoginResultCallback(this));
											
			//发起请求
			host.activity.requestHelper.execute();
			host.activity.showLoadingDialog();
		} else{
			Log.d("TestData", "发生错误：" + status);
		}
			

	}

	/**
	 * @接口功能说明 获取平台数据开始时触发
	 */
	@Override
	public void a() {
		Toast.makeText(host.activity, "获取平台数据开始...", Toast.LENGTH_SHORT)
		.show();
	}

}
