/*
 * Opens the points-rules page: each click starts HPDSLoadingWapActivity from the owning
 * IntegralFragment2, with a fixed address and title in the "url" and "title" extras.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSLoadingWapActivity;

class IntegralRuleClickListener implements View.OnClickListener {
	 private final IntegralFragment2 fragment;
	
	IntegralRuleClickListener (IntegralFragment2 fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// 将参数传过去
		String url = "http://m.mall.example/app/appJifen.html";
		String title = "积分说明";
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.setClass(fragment.getActivity(), HPDSLoadingWapActivity.class);
		fragment.startActivity(intent);
	}

}
