/*
 * Auth listener for social login. In the Bundle callback, a non-empty "uid" confirms the binding
 * and starts a platform profile fetch through LoginOpenDataListener, which carries the platform
 * and bundle onward. A missing bundle or uid shows a failure toast instead. The error-typed
 * callback returns result code 20 with the current loginParams and platform name, then finishes
 * the login screen. Both platform-only callbacks do nothing.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evredex.doctor.app.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class LoginAuthListener implements SocializeListeners.UMAuthListener{
	final HYDSLoginActivity activity;
	LoginAuthListener(HYDSLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(SHARE_MEDIA platform) {
	}

	@Override
	public void b(SHARE_MEDIA platform) {
	}

	@Override
	public void a(Bundle bundle, SHARE_MEDIA platform) {
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
			Toast.makeText(activity.context, platform.name() + "绑定成功.", Toast.LENGTH_SHORT).show();
			// 获取平台用户信息
			ShareHelper.getPlatformInfo(activity.context, platform, new LoginOpenDataListener(this, platform, bundle));
		} else {
			Toast.makeText(activity.context, platform.name() + "绑定失败",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void a(com.umeng.socialize.a.a_2 error, SHARE_MEDIA platform) {
		Intent sendIntent = new Intent();
		//获取返回时携带的用户数据
		sendIntent.putExtra("userinfo", activity.loginParams); 
		sendIntent.putExtra("platform", platform.name()); 
		//返回码为20
		activity.setResult(20, sendIntent);
		//关闭当前页面
		activity.finish();
	}
}
