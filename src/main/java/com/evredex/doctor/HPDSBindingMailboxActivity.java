/*
 * Collects an email address to bind. Back and next clicks go to one listener. showProgress and
 * dismissProgress open and close a loading dialog.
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

/**
 * 绑定邮箱
 */
public class HPDSBindingMailboxActivity extends BaseActivity {

	private RelativeLayout backLayout;
	private Button nextButton;
	EditText emailEdit;
	Context context;
	private LoadingDialog progressDialog = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsbinding_mailbox);
		context = this;
		initViews();
	}

	private View.OnClickListener clickListener = new BindEmailClickListener(this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		emailEdit = (EditText) findViewById(R.id.edt_email);
		nextButton = (Button) findViewById(R.id.btn_the_next_step);
		nextButton.setOnClickListener(clickListener);
		
	}
	
	/**
	 * 显示加载进度条
	 */
	public void showProgress() {
		// Each call builds a new dialog and overwrites progressDialog, so dismissProgress closes
		// only the most recent one.
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.layout_progress_dialog, null);
		progressDialog = new LoadingDialog(this, 0, 0, dialogView, R.style.waitdialog);
		progressDialog.show();
	}

	/**
	 * 隐藏加载进度条
	 */
	final void dismissProgress() {
		// Does nothing if showProgress was never called.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
