/*
 * Handles the clickable views of the article details screen. Back closes the screen. The stow view
 * sends an evredex.member.addArcStow request for the article. The submit button either opens login
 * or posts the reply text through evredex.feedback.addFeedback. Each request is built into the
 * activity's shared articleData, session and requestHelper fields, replacing the previous ones,
 * and is started before the loading dialog is shown. Results go to CollectResultCallback or
 * SubmitResultCallback.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

class PaperDetailsClickListener implements View.OnClickListener {
	
	final HPDSThisPaperDetailsActivity activity;
	
	
	
	
	PaperDetailsClickListener(HPDSThisPaperDetailsActivity activity) {
		this.activity = activity;
	}
	
	
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rel_back:
			activity.finish();
			break;
		case R.id.lay_add_stow:
			// The member id is read again from AppPrefs on every click, so a login made after the
			// screen opened is picked up.
			activity.memberId = AppPrefs.getString(activity.context, "member_id");
			// String.format given no arguments returns this text unchanged, so the tag is
			// HPDSThisPaperDetailsActivityaddArcStow. That keeps it apart from the plain
			// class-name tag used for submit.
			activity.requestTag = String.format(HPDSThisPaperDetailsActivity.class.getSimpleName()+"addArcStow");
			activity.articleData = new ApiRequest("evredex.member.addArcStow", activity.requestTag);
			activity.articleData.addParam("aid", activity.paperId);
			activity.articleData.addParam("member_id", activity.memberId);
			activity.session = new RequestTask(activity.context, activity.articleData);
			activity.requestHelper = new RequestExecutor(activity.context, activity.session,
					new CollectResultCallback(this));
			activity.requestHelper.start();
			activity.showLoadingDialog();
			break;
		case R.id.iv_btn_submit:
			String isadmin = AppPrefs.getString(activity.context, "user_id");
			// Login is judged by a null or empty user_id in AppPrefs, while the requests send
			// member_id read from the same store.
			if(isadmin==null||isadmin.equals("")){
				Intent intent = new Intent();
				intent.setClass(activity.context, HYDSLoginActivity.class);
				activity.startActivity(intent);
			}else{
				//获取数据
				String replyString = activity.replyEdit.getText().toString();
				// Only an exactly empty reply is refused here; text made only of spaces is still
				// sent.
				if(replyString.equals("")){
					Toast.makeText(activity.context, "提交的内容不能为空哦", Toast.LENGTH_SHORT).show();
				}else{
					activity.requestTag = String.format(HPDSThisPaperDetailsActivity.class.getSimpleName());
					activity.memberId = AppPrefs.getString(activity.context, "member_id");
					activity.articleData = new ApiRequest("evredex.feedback.addFeedback", activity.requestTag);
					activity.articleData.addParam("content", replyString);
					activity.articleData.addParam("aid", activity.paperId);
					activity.articleData.addParam("mid", activity.memberId);
					activity.session = new RequestTask(activity.context, activity.articleData);
					activity.requestHelper = new RequestExecutor(activity.context, activity.session,
							new SubmitResultCallback(this));
					activity.requestHelper.start();
					activity.showLoadingDialog();
				}
			}
			break;
		}
	}
}
