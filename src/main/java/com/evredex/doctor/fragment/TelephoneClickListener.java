/*
 * Serves both buttons of the telephone consultation screen and tells them apart by view id. Any
 * other id is ignored.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evredex.doctor.HPDSFreeCallBackActivity;
import com.evredex.doctor.R;

/**
 * 电话咨询监听器。
 */
class TelephoneClickListener implements View.OnClickListener {

	/**
	 * 所属对象。
	 */
	final TelephoneConsultationFragment owner;

	/**
	 * 构造函数。
	 * @param _owner 所属对象。
	 */
	TelephoneClickListener(TelephoneConsultationFragment _owner) {
		this.owner = _owner;
	}
	
	/**
	 * 意图。
	 */
	Intent intent;
	
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()){
		
		case R.id.rel_free_call_back:
			intent = new Intent();
			// The intent field is replaced on each tap and only starts the callback screen.
			intent.setClass(owner.getActivity(), HPDSFreeCallBackActivity.class);
			owner.getActivity().startActivity(intent);
			break;
			
		case R.id.rel_free_call:
			// ACTION_DIAL only puts the number into the dialer, and the user still places the
			// call, so no call permission is needed.
			Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));  
			owner.startActivity(dialIntent);
			break;
		}
	}
	
}
