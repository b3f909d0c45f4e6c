/*
 * Sends the activity's phone number to the send-code API call and shows the loading dialog while
 * the request runs; RegisterSendCodeResponseListener handles the result.
 */
package com.evredex.doctor;

import android.view.View;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

class RegisterSendCodeClickListener implements android.view.View.OnClickListener{
	final HPDSRegisterLoginCodeActivity activity;
	
	RegisterSendCodeClickListener(HPDSRegisterLoginCodeActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
        String tag = String.format(HPDSRegisterLoginCodeActivity.class.getSimpleName());
        
        ApiRequest request = new ApiRequest("evredex.User.sendValNum", tag);
        request.addParam("account", activity.phoneNumber);
        
        // The new task and executor are stored on the activity, replacing any earlier ones from a
        // previous click.
        activity.networkClient = new RequestTask(activity.context, request);
        activity.responseHandler = new RequestExecutor(activity.context, activity.networkClient, new RegisterSendCodeResponseListener(this));
        activity.responseHandler.execute();
        activity.showLoadingDialog();
	}
	
}
