/*
 * Handles clicks on the registration screen. Back closes it, the login link swaps to the login
 * screen, and the agreement link opens the user agreement page in HPDSLoadingWapActivity with a
 * title extra.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class RegisterActivityClickListener implements View.OnClickListener {

	Intent intent;
	final HYDSRegisterActivity activity;

	RegisterActivityClickListener(HYDSRegisterActivity activity) {
		this.activity = activity;
		intent = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rel_back:
			this.activity.finish();
			break;
		case R.id.rel_login:
			intent = new Intent();
			intent.setClass(this.activity.context, HYDSLoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.activity.startActivity(intent);
			// Finishing here removes registration from the back stack, so pressing back from login
			// does not return to it.
			this.activity.finish();
			break;
		case R.id.tv_agreement:
			intent = new Intent();
			intent.putExtra("url", "http://m.pharmacy.example/app/appReg.html");
			intent.putExtra("title", "用户协议");
			intent.setClass(this.activity.getApplicationContext(),
					HPDSLoadingWapActivity.class);
			this.activity.startActivity(intent);
			break;
		}
	}
}
