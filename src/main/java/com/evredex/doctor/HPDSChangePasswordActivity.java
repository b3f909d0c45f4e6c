/*
 * Collects a new password, typed into two fields, for the mobile number passed in the intent. Back
 * and confirm clicks go to one listener. showProgress and dismissProgress open and close a loading
 * dialog.
 */
package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

/**
 * 修改密码
 */
public class HPDSChangePasswordActivity extends BaseActivity {

	private RelativeLayout backLayout;
	private Button sureButton;
	Context context;
	RequestTask presenter;
	RequestExecutor callback;
	EditText passwordOneEdit;
	EditText passwordTwoEdit;
	String mobile = null;
	
	private LoadingDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdschange_password);
		context = this;
		initViews();
	}

	private View.OnClickListener clickListener = new ChangePasswordClickListener(this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		sureButton = (Button) findViewById(R.id.btn_sure);
		sureButton.setOnClickListener(clickListener);
		passwordOneEdit = (EditText) findViewById(R.id.ev_paw_number_one);
		passwordTwoEdit = (EditText) findViewById(R.id.ev_paw_number_two);
		// Read once here; null if the launching intent has no "mobile" extra.
		mobile = getIntent().getStringExtra("mobile");
	}
	
	/**
	 * 显示加载进度条
	 */
	public void showProgress() {
		// Each call inflates a new dialog and overwrites progressDialog, so only the latest one
		// can be closed through dismissProgress.
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.layout_progress_dialog, null);
		progressDialog = new LoadingDialog(this, 0, 0, dialogView, R.style.waitdialog);
		progressDialog.show();
	}

	/**
	 * 隐藏加载进度条
	 */
	final void dismissProgress() {
		// Safe to call before any dialog was shown; the null check makes it a no-op then.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
