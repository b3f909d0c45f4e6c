/*
 * On the keyword question list, rel_back closes the screen and the submit button opens the inquiry
 * screen; other ids are ignored.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class QuestionKeywordClickListener implements android.view.View.OnClickListener{

	final HPDSQuestionKeywordListActivity activity;
	
	QuestionKeywordClickListener(HPDSQuestionKeywordListActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		case R.id.btn_subit_question:
			intent = new Intent();
			intent.setClass(activity, HPDSInquiryConsultingActivity.class);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
