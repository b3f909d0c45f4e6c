/*
 * Password-recovery screen: it inflates the layout, stores the phone and verification-code inputs
 * in package-visible fields, and routes clicks on back, get-code and next-step to one shared
 * listener. The show and dismiss progress methods give that listener a loading indicator to open
 * around its work.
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
 * 忘记密码
 */
public class HPDSForgetPasswordActivity extends BaseActivity {

    /**
     * Package-visible so same-package helpers such as the click listener can read the code and
     * phone inputs.
     */
    EditText codeEditText;
    EditText phoneEditText;
    private Button nextStepButton;
    private Button getCodeButton;
    private RelativeLayout backLayout;

    private RelativeLayout secondLayout;
    private View progressView;

    RequestTask requestHelper;
    RequestExecutor responseHandler;
    Context context;

    private String phoneNumber = null;
    private LoadingDialog progressDialog = null;

    /**
     * One listener serves the back row, the get-code button and the next-step button.
     */
    private View.OnClickListener clickListener = new ForgetPasswordClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        context = this;

        initViews();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rel_back);
        backLayout.setOnClickListener(clickListener);

        nextStepButton = (Button) findViewById(R.id.btn_the_next_step);
        nextStepButton.setOnClickListener(clickListener);

        getCodeButton = (Button) findViewById(R.id.img_getcode);
        getCodeButton.setOnClickListener(clickListener);
        codeEditText = (EditText) findViewById(R.id.edt_getcode);
        phoneEditText = (EditText) findViewById(R.id.ev_forget_paw_phone_number);
    }

    /**
     * Builds and shows a fresh loading dialog on every call; the field keeps only the newest one.
     */
    public void showProgressDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
        progressDialog = new LoadingDialog(this, 0, 0, contentView, R.style.waitdialog);
        progressDialog.show();
    }

    /**
     * A no-op when no dialog has been shown yet, because the field starts out null.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
