/*
 * Feedback form screen: it inflates the layout, keeps the content and contact inputs in
 * package-visible fields, and sends back and submit clicks to one shared listener. That listener
 * can read those fields and call the progress dialog methods below.
 */
package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

/**
 * 反馈建议
 */
public class HPDSFeedbackActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private Button submitButton;
	/**
	 * Package-visible, like the edit texts and context below, so same-package helpers such as the
	 * click listener can reach them.
	 */
	RequestTask requestHelper;
	RequestExecutor responseHandler;
	Context context;

	EditText contentEditText;
	EditText contactEditText;

	private LoadingDialog progressDialog;

	private View.OnClickListener clickListener = new FeedbackClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsfeedback);

		context = this;

		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		submitButton = (Button) findViewById(R.id.btn_subit);
		submitButton.setOnClickListener(clickListener);

		contentEditText = (EditText) findViewById(R.id.edt_content);
		contactEditText = (EditText) findViewById(R.id.edt_contact_information);
	}

	/**
	 * Each call inflates and shows a brand-new dialog and replaces the stored reference, so only
	 * the most recently shown dialog can be dismissed later.
	 */
	public void showProgressDialog() {
		View contentView = getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
		progressDialog = new LoadingDialog(this, 0, 0, contentView, R.style.waitdialog);
		progressDialog.show();
	}

	/**
	 * The null check lets this run safely even if no dialog was ever shown.
	 */
	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
