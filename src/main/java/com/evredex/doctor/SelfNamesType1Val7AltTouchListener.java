/*
 * Touch handler that sends an evredex.ask.getSelfNames request with type 1, val 7 and sex 1 on
 * each finger-down. It hands the reply to SelfNamesType1Val7AltResponseHandler, which fills the
 * activity's adapter.
 */
package com.evredex.doctor;

import android.view.MotionEvent;
import android.view.View;

import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

class SelfNamesType1Val7AltTouchListener implements View.OnTouchListener {
    
    final HPDSSelfSxaminationActivity activity;
    
    
    
    
    SelfNamesType1Val7AltTouchListener(HPDSSelfSxaminationActivity activity) {
        this.activity = activity;
    }
    
    
    
    
    @Override
    public boolean onTouch(View source, MotionEvent action) {
        // Only ACTION_DOWN starts a request. The move and up events of the same gesture return at
        // once, so one touch sends one request.
        if (action.getAction() != MotionEvent.ACTION_DOWN)
            return false;
        
        String tag = String.format(HPDSSelfSxaminationActivity.class.getSimpleName());
        ApiRequest config = new ApiRequest("evredex.ask.getSelfNames", tag);
        config.setShowProgress(false);
        config.setUseCache(true);
        config.addParam("type", "1");
        config.addParam("val", "7");
        config.addParam("sex", "1");
        // The task and executor are stored on the activity, replacing whatever an earlier touch on
        // any of these listeners left there.
        activity.networkClient = new RequestTask(activity.context, config);
        activity.responseHandler = new RequestExecutor(activity.context, activity.networkClient, 
            new SelfNamesType1Val7AltResponseHandler(this));
        activity.responseHandler.start();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
