/*
 * Handles the bind-mailbox screen. Back closes it. Next checks the typed address, then sends a
 * bind request with the address and the stored user_id, and shows progress until
 * BindEmailResponseListener handles the reply.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

class BindEmailClickListener implements View.OnClickListener {
	final HPDSBindingMailboxActivity activity;

	BindEmailClickListener(HPDSBindingMailboxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			this.activity.finish();
			break;
		case R.id.btn_the_next_step:
			String email = activity.emailEdit.getText().toString();
			// If DensityUtil.isEmail rejects the address, a long toast is shown and nothing is
			// sent.
			if (!DensityUtil.isEmail(email)) {
				Toast.makeText(activity.context, "邮箱不正确！", Toast.LENGTH_LONG)
						.show();
			} else {
				String user_id = AppPrefs.getString(activity.context, "user_id");
				// The request tag is the activity's simple class name.
				String reqTag = String.format(HPDSBindingMailboxActivity.class
						.getSimpleName());
				ApiRequest req = new ApiRequest("evredex.Member.bind_email",
						reqTag);
				req.addParam("email", email);
				req.addParam("user_id", user_id);

				// The executor gets a response listener that holds this click listener, so the
				// reply can reach the activity.
				RequestTask task = new RequestTask(activity.context, req);
				new RequestExecutor(activity.context, task,
						new BindEmailResponseListener(this)).execute();
				// BindEmailResponseListener dismisses this progress indicator.
				activity.showProgress();
			}
			break;
		default:
			break;
		}
	}
}
