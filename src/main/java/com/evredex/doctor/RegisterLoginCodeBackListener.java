/*
 * Closes the verification-code screen on any click, whatever view fired it.
 */
package com.evredex.doctor;

import android.view.View;

class RegisterLoginCodeBackListener implements android.view.View.OnClickListener{

	final HPDSRegisterLoginCodeActivity activity;
	
	RegisterLoginCodeBackListener(HPDSRegisterLoginCodeActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
