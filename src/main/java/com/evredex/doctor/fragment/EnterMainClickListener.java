/*
 * Opens MainFragmentActivity from the IntroPageThree fragment and then finishes the hosting
 * activity, which removes that activity from the back stack.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.MainFragmentActivity;

class EnterMainClickListener implements View.OnClickListener {
	
	final IntroPageThree owner;
	
	EnterMainClickListener(IntroPageThree o){
		owner=o;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), MainFragmentActivity.class);
		owner.startActivity(intent);
		owner.getActivity().finish();
	}	
}
