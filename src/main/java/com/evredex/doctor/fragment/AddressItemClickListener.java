/*
 * Handles a tap on an address row and either sends that row's data to an edit screen or hands it
 * back to the calling activity as a result, depending on the owning fragment's source. In both
 * cases the row's HashMap travels as the serializable extra "map".
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.HPDSEditTheDeliveryAddressActivity;
import com.evredex.doctor.HPDSOrderConfirmActivity;

import java.util.HashMap;

/**
 * 地址item单击监听器。
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 所属对象。
	 */
	final AddressListFragment owner;

	/**
	 * 构造函数。
	 * @param _owner 所属对象。
	 */
	AddressItemClickListener(AddressListFragment _owner) {
		this.owner = _owner;
	}
	
	/**
	 * 意图。
	 */
	Intent intent = null;
	
	/**
	 * 捆。
	 */
	Bundle extras = null;
	
	@Override
	public void onItemClick(AdapterView<?> adpter, View view, int position, long id) {
		
		// ListView header and footer rows report an id of -1, so a negative id means no data row
		// was tapped and nothing happens.
		if(id < 0)return;
		
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>)adpter.getItemAtPosition(position);
		
		// Source "2" opens the editor for the tapped address. Any other value treats the list as a
		// picker. setResult runs before finish, so the caller receives resultCode 100 together
		// with the map.
		if(owner.source.equals("2")) {
			intent = new Intent();
			intent.setClass(owner.getActivity(), HPDSEditTheDeliveryAddressActivity.class);
			extras = new Bundle();
			extras.putSerializable("map", map);
			intent.putExtras(extras);
			owner.getActivity().startActivity(intent);
			
		} else {
			
			intent = new Intent();
			intent.setClass(owner.getActivity(), HPDSOrderConfirmActivity.class);
			extras = new Bundle();
			extras.putSerializable("map", map);
			intent.putExtras(extras);
			owner.getActivity().setResult(owner.resultCode, intent);
			owner.getActivity().finish();
		}
	}
	
}
