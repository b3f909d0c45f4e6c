/*
 * Receives the article-publish reply and closes the upload dialog first for every result. An OK
 * code with status 1 sends the returned "arcList", plus the activity's articleId as "forumid", to
 * HPDSDeliverArticleSuccessActivity, then finishes the writing screen. Any other status asks the
 * user to retry, and a non-OK code shows the response message.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.ArrayList;
import java.util.Map;

class PublishArticleResultCallback implements ResponseListener{
	
	final HPDSWriteArticleFragmentActivity activity;
	PublishArticleResultCallback(HPDSWriteArticleFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResultCode resultCode, ApiResponse response) {
		// 隐藏上传对话框
		activity.uploadDialog.dismiss();
		if (resultCode == ResultCode.RESP_RESULT_OK) {

			Map<String, Object> articleInfo = response.getData();
			
			// The cast unboxes, so status must arrive as an Integer; a numeric string would throw
			// ClassCastException.
			int status = (int) articleInfo.get("status");

			if (status == 1) {
				// 发表成功后
				ArrayList<Map<String, String>> list = (ArrayList<Map<String, String>>) articleInfo.get("arcList");
				
				// 跳转到成功界面
				Intent intent = new Intent(activity, HPDSDeliverArticleSuccessActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("list", list);				
				intent.putExtras(bundle);
				intent.putExtra("forumid", activity.articleId);
				activity.startActivity(intent);
				
				// 关闭发布活动
				activity.finish();
			}	
			else {
				Toast.makeText(activity, "发表未能成功，请重试", Toast.LENGTH_SHORT).show();
			}

		} 
		else {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

}
