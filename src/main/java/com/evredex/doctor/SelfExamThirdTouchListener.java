/*
 * On a finger-down, asks getSelfNames for type 2, val 8 and sex 1 with a token and without
 * encryption, and routes the reply to SelfExamThirdResponseListener.
 */
package com.evredex.doctor;

import android.view.MotionEvent;
import android.view.View;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

class SelfExamThirdTouchListener implements android.view.View.OnTouchListener{

	final HPDSSelfSxaminationActivity activity;
	
	SelfExamThirdTouchListener(HPDSSelfSxaminationActivity a){
		activity = a;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
	        String tag = String.format(HPDSSelfSxaminationActivity.class.getSimpleName());
	        ApiRequest request = new ApiRequest("evredex.ask.getSelfNames", tag);
	        request.setEncrypt(false);
	        request.setNeedToken(true);
	        request.addParam("type", "2");
	        request.addParam("val", "8");
	        request.addParam("sex", "1");
	        // Replaces any task and executor stored on the activity by an earlier touch.
	        activity.networkClient = new RequestTask(activity.context, request);
	        activity.responseHandler = new RequestExecutor(activity.context, activity.networkClient, new SelfExamThirdResponseListener(this));
	        activity.responseHandler.execute();
			break;
		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so the view still receives the rest of the
		// gesture.
		return false;
	}

}
