/*
 * Opens HPDSInquiryConsultingActivity each time the ask button in AskDetailFragment's footer is
 * tapped. The activity is started from the owner fragment's activity, and the intent carries no
 * extras.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSInquiryConsultingActivity;

/**我要提问按钮响应事件，跳转到问药页面*/
   class AskButtonClickListener implements View.OnClickListener{
	   final AskDetailFragment owner;
	   AskButtonClickListener(AskDetailFragment owner) {
		   this.owner = owner;
	   }

		@Override
		public void onClick(View v) {
			 Intent intent = new Intent();
			 intent.setClass(owner.getActivity(), HPDSInquiryConsultingActivity.class);
			 owner.getActivity().startActivity(intent);
		}
       	
       }
