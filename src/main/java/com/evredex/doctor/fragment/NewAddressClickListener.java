/*
 * Opens the new-address screen from the empty address list's button. Because AddressListFragment
 * reloads on resume, the new address shows up on return.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSNewEditAddressActivity;

/**
 * 新建地址监听器。
 */
class NewAddressClickListener implements View.OnClickListener {

	/**
	 * 所属对象。
	 */
	final AddressListFragment owner;

	/**
	 * 构造函数。
	 * @param _owner 所属对象。
	 */
	NewAddressClickListener(AddressListFragment _owner) {
		owner = _owner;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), HPDSNewEditAddressActivity.class);
		owner.startActivity(intent);
		
	}
	
}
