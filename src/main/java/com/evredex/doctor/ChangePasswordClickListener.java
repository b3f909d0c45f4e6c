/*
 * Handles the change-password screen. Back closes it. Confirm checks both entries, then sends a
 * find-password request with the activity's mobile and the encoded first entry. The task and
 * executor are kept in the activity's presenter and callback fields.
 * ChangePasswordResponseListener later hides the progress shown here.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

class ChangePasswordClickListener implements View.OnClickListener {
	final HPDSChangePasswordActivity activity;

	ChangePasswordClickListener(HPDSChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		case R.id.btn_sure:
			String psw1 = activity.passwordOneEdit.getText().toString();
			// The checks run in order: empty first entry, then empty second entry, then a
			// mismatch. Each failed check stops with a short toast.
			if (psw1.equals("")) {
				Toast.makeText(activity.context, "密码不能为空哦", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				String psw2 = activity.passwordTwoEdit.getText().toString();
				if (psw2.equals("")) {
					Toast.makeText(activity.context, "请重复输入密码",
							Toast.LENGTH_SHORT).show();
				} else if (!psw2.equals(psw1)) {
					Toast.makeText(activity.context, "密码不一致",
							Toast.LENGTH_SHORT).show();
				} else {

					String reqTag = String
							.format(HPDSChangePasswordActivity.class
									.getSimpleName());
					ApiRequest req = new ApiRequest("evredex.User.findpwd",
							reqTag);
					req.addParam("mobile", activity.mobile);
					// The password goes through DensityUtil.encode as a one-element array before
					// it is added to the request.
					req.addParam("password", DensityUtil.encode(new Object[] { psw1 }));
					activity.presenter = new RequestTask(activity.context, req);
					activity.callback = new RequestExecutor(activity.context,
							activity.presenter, new ChangePasswordResponseListener(this));
					activity.callback.execute();
					// Progress is shown right after execute(), and the response listener dismisses
					// it.
					activity.showProgress();
				}
			}
			break;
		default:
			break;
		}
	}
}
