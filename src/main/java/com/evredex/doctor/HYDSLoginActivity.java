package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;

/**
 * 登录: account and password (LoginClickListener), QQ and Weibo (authListener) or WeChat
 * (loginWithWeixin); the reply callbacks store the user and close the screen.
 */
public class HYDSLoginActivity extends BaseActivity {

	Context context;
	EditText phoneEdit;
	EditText passwordEdit;
	String requestTag;
	ApiRequest userData;
	RequestTask session;
	RequestExecutor requestHelper;
	/** The platform profile of a QQ or Weibo sign-in. */
	HashMap<String, Object> loginParams;
	SocializeListeners.UMAuthListener authListener = new LoginAuthListener(this);
	UMSocialService socialService = a_2.a("com.umeng.login", f.SOCIAL);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hyds_login);
		context = this;
		phoneEdit = (EditText) findViewById(R.id.edt_phone);
		passwordEdit = (EditText) findViewById(R.id.edt_password);
		View.OnClickListener listener = new LoginClickListener(this);
		for (int id : new int[] { R.id.rel_back, R.id.btn_submit_login, R.id.lay_login_qq, R.id.lay_login_sina,
				R.id.lay_login_weixin, R.id.rel_forget_password, R.id.rel_login }) {
			findViewById(id).setOnClickListener(listener);
		}
	}

	/** Signs in with WeChat; ThirdPartyAuthListener then fetches the WeChat profile and logs in. */
	void loginWithWeixin() {
		socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new ThirdPartyAuthListener(this));
	}
}
