/*
 * Submits the registration: the account, the password and the code typed in the field go to the
 * regSubmit API call, and RegisterSubmitResponseListener handles the reply.
 */
package com.evredex.doctor;

import android.view.View;

import com.evredex.doctor.util.DensityUtil;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

class RegisterSubmitClickListener implements android.view.View.OnClickListener{

	final HPDSRegisterLoginCodeActivity activity;
	
	RegisterSubmitClickListener(HPDSRegisterLoginCodeActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		// Read at click time, so whatever is in the field right now is sent, including an empty
		// string.
		String code = activity.codeInput.getText().toString();
        
        String tag = String.format(HPDSRegisterLoginCodeActivity.class.getSimpleName());
        
        ApiRequest request = new ApiRequest("evredex.User.regSubmit", tag);
        request.addParam("account", activity.phoneNumber);
        // The password is sent only after passing through DensityUtil.encode, while the account
        // and code are sent as they are.
        request.addParam("password", DensityUtil.encode(new Object[]{activity.password}));
        request.addParam("code", code);
        
        // The new task and executor replace any earlier ones stored on the activity.
        activity.networkClient = new RequestTask(activity.context, request);
        activity.responseHandler = new RequestExecutor(activity.context, activity.networkClient, new RegisterSubmitResponseListener(this));
        activity.responseHandler.execute();
        
        // The dialog is hidden by the response listener.
        activity.showLoadingDialog();
	}
	
}
