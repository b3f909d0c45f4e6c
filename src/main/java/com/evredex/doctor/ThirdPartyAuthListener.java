/*
 * Auth listener that shows a short status toast in each callback. The Bundle callback also calls
 * socialService.a with the activity, SHARE_MEDIA.WEIXIN and a new WeixinDataListener. The platform
 * argument is ignored for that call, so WEIXIN is requested whichever platform authorized.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ThirdPartyAuthListener implements SocializeListeners.UMAuthListener{
	
	final HYDSLoginActivity activity;
	ThirdPartyAuthListener(HYDSLoginActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * @接口功能说明 授权开始时触发
	 */
	@Override
	public void b(SHARE_MEDIA platform) {
		Toast.makeText(activity.context, "授权开始", Toast.LENGTH_SHORT).show();
	}

	/**
	 * @接口功能说明 授权出错时触发
	 */
	@Override
	public void a(com.umeng.socialize.a.a_2 error, SHARE_MEDIA platform) {
		Toast.makeText(activity.context, "授权错误", Toast.LENGTH_SHORT).show();
	}

	/**
	 * @接口功能说明 授权完成时触发
	 */
	@Override
	public void a(Bundle value, SHARE_MEDIA platform) {
		Toast.makeText(activity.context, "授权完成", Toast.LENGTH_SHORT).show();
		activity.socialService.a(activity, 
				SHARE_MEDIA.WEIXIN, new WeixinDataListener(this));
	}

	/**
	 * @接口功能说明 授权取消时触发
	 */
	@Override
	public void a(SHARE_MEDIA platform) {
		Toast.makeText(activity.context, "授权取消", Toast.LENGTH_SHORT).show();
	}

}
