package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

/**
 * 注册, first step: phone number, password twice and the agreement; RegisterSubmitListener asks
 * for an SMS code and opens the code screen (HPDSRegisterLoginCodeActivity).
 */
public class HYDSRegisterActivity extends BaseActivity {

	Context context;
	/** The phone number. */
	EditText emailEdit;
	EditText passwordEdit;
	/** The repeated password. */
	EditText aliasEdit;
	CheckBox agreeCheckBox;
	RequestTask session;
	RequestExecutor requestHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hyds_register);
		context = this;
		emailEdit = (EditText) findViewById(R.id.edt_phone);
		passwordEdit = (EditText) findViewById(R.id.edt_password);
		aliasEdit = (EditText) findViewById(R.id.edt_password_again);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
		View.OnClickListener listener = new RegisterActivityClickListener(this);
		for (int id : new int[] { R.id.rel_back, R.id.rel_login, R.id.tv_agreement }) {
			findViewById(id).setOnClickListener(listener);
		}
		findViewById(R.id.btn_submit_register).setOnClickListener(new RegisterSubmitListener(this));
	}
}
