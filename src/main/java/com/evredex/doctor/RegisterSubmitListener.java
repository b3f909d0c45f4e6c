/*
 * Checks the form in order (phone number, password, repeated password, match, agreement box) and
 * stops at the first failure with a toast. When every check passes, it sends
 * evredex.User.sendValNum for the number and stores the task and executor on the activity. It then
 * executes the request and shows the loading dialog, and SendCodeCallback carries the number and
 * password forward.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

class RegisterSubmitListener implements View.OnClickListener {

	final HYDSRegisterActivity activity;

	RegisterSubmitListener(HYDSRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The phone number is read from the field named emailEdit.
		final String phoneNumber = this.activity.emailEdit.getText()
				.toString();
		if (!DensityUtil.isPhoneNumber(phoneNumber)) {
			Toast.makeText(this.activity.context, "手机号码不对!",
					Toast.LENGTH_SHORT).show();
			return;
		}
		final String password = this.activity.passwordEdit.getText()
				.toString();
		if (password.equals("")) {
			Toast.makeText(this.activity.context, "密码不能为空哦",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The repeated password comes from aliasEdit, and an empty repeat is reported before any
		// mismatch.
		String passwordAgain = this.activity.aliasEdit.getText()
				.toString();
		if (passwordAgain.equals("")) {
			Toast.makeText(this.activity.context, "请重复输入密码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!passwordAgain.equals(password)) {
			Toast.makeText(this.activity.context, "密码不一致",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!this.activity.agreeCheckBox.isChecked()) {
			Toast.makeText(this.activity.context,
					"请选择“同意示例药店用户协议”",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// String.format with no arguments returns the simple class name unchanged, and that name
		// becomes the request tag.
		String tag = String.format(HYDSRegisterActivity.class.getSimpleName());
		ApiRequest apiRequest = new ApiRequest("evredex.User.sendValNum",
				tag);
		apiRequest.addParam("account", phoneNumber);
		this.activity.session = new RequestTask(
				this.activity.context, apiRequest);
		this.activity.requestHelper = new RequestExecutor(
				this.activity.context, this.activity.session,
				new SendCodeCallback(this, phoneNumber, password));
		this.activity.requestHelper.execute();
		this.activity.showLoadingDialog();
	}
}
