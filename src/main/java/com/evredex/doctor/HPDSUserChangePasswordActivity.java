/*
 * Binds the three password boxes and passes the back and confirm clicks to one
 * ChangePasswordClickListener2, which gets this activity and therefore its edit fields.
 */
package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

/**
 * 修改密码 while logged in: old password, new password twice (ChangePasswordClickListener2).
 */
public class HPDSUserChangePasswordActivity extends BaseActivity {

	Context context;
	EditText oldPasswordEdit;
	/** The new password. */
	EditText confirmPasswordEdit;
	/** The new password repeated. */
	EditText newPasswordEdit;
	RequestTask session;
	RequestExecutor requestHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsuser_change_password);
		context = this;
		oldPasswordEdit = (EditText) findViewById(R.id.ev_old_password);
		// The field names cross over here: confirmPasswordEdit is bound to the first new-password
		// box and newPasswordEdit to the repeat box.
		confirmPasswordEdit = (EditText) findViewById(R.id.ev_new_password);
		newPasswordEdit = (EditText) findViewById(R.id.ev_new_password_again);
		View.OnClickListener listener = new ChangePasswordClickListener2(this);
		// The same listener instance serves both the back button and the confirm button.
		findViewById(R.id.rel_back).setOnClickListener(listener);
		findViewById(R.id.btn_sure).setOnClickListener(listener);
	}
}
