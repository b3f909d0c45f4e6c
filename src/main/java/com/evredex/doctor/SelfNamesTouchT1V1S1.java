package com.evredex.doctor;

import android.view.MotionEvent;
import android.view.View;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

/**
 * A body-map part (first used for the male front, part 1): a press asks evredex.ask.getSelfNames
 * for its type (1 front, 2 back), val (the part) and sex (1 male, 2 female), and
 * SelfNamesResponseHandler fills the list.
 */
class SelfNamesTouchT1V1S1 implements View.OnTouchListener {
	final HPDSSelfSxaminationActivity activity;
	private final String type, val, sex;

	SelfNamesTouchT1V1S1(HPDSSelfSxaminationActivity activity, String type, String val, String sex) {
		this.activity = activity;
		this.type = type;
		this.val = val;
		this.sex = sex;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
		ApiRequest request = new ApiRequest("evredex.ask.getSelfNames", HPDSSelfSxaminationActivity.class.getSimpleName());
		request.setShowProgress(false);
		request.addParam("type", type);
		request.addParam("val", val);
		request.addParam("sex", sex);
		activity.networkClient = new RequestTask(activity.context, request);
		activity.responseHandler = new RequestExecutor(activity.context, activity.networkClient, new SelfNamesResponseHandler(this));
		activity.responseHandler.start();
		return false;
	}
}
