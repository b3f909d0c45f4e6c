/*
 * Routes clicks on the account information screen by view id: back finishes the activity, the
 * avatar opens the picker, the remove button asks to log out, and the password, email and delivery
 * address rows open their screens. Ids not listed do nothing.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class AccountInfoClickListener implements View.OnClickListener {
	/**
	 * Holds a fresh Intent for each navigation click and stays null until the first one.
	 */
	Intent intent;
	final HPDSAccountInformationActivity activity;

	AccountInfoClickListener(HPDSAccountInformationActivity activity) {
		this.activity = activity;
		this.intent = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			this.activity.finish();
			break;
		case R.id.img_user:
			this.activity.showAvatarPicker();
			break;
		case R.id.rel_change_password:
			intent = new Intent();
			intent.setClass(this.activity.getApplicationContext(),
					HPDSUserChangePasswordActivity.class);
			this.activity.startActivity(intent);
			break;
		case R.id.rel_email:
			intent = new Intent();
			intent.setClass(this.activity.context,
					HPDSBindingMailboxActivity.class);
			this.activity.startActivity(intent);
			break;
		case R.id.rel_edit_the_delivery_address:
			intent = new Intent();
			intent.setClass(this.activity.getApplicationContext(),
					HPDSTheDeliveryAddressActivity.class);
			intent.putExtra("type", "2");
			// Only this row waits for a result, and its code 100 differs from the avatar request
			// codes 1 and 2 used by AvatarPickerClickListener.
			this.activity.startActivityForResult(intent, 100);
			break;
		case R.id.btn_remove:
			this.activity.showLogoutDialog();
			break;
		}
	}
}
