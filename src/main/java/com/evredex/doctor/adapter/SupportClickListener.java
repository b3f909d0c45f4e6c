/*
 * Handles a like tap on an answer row. It records the like locally and shows the liked state at
 * once, then sends the answerSupports request with the answer id as aid. It stores the request and
 * executor on the adapter and opens the loading dialog. SupportResponseListener later closes the
 * dialog and either keeps or rolls back the like.
 */
package com.evredex.doctor.adapter;

import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.Map;

/**  
 * Description: 点赞点击事件
 */
class SupportClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final CommentAdapter.AnswerHolder holder;
	private final Map map;

	SupportClickListener(CommentAdapter adapter, Map map, CommentAdapter.AnswerHolder holder) {
		this.adapter = adapter;
		this.map = map;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// The local record and the disabled button come first, so a second tap cannot send another
		// request while this one is pending.
		this.adapter.favoriteManager.saveSupport(Integer.parseInt(map.get("id") + ""));
		holder.supportImage.setBackgroundResource(R.drawable.img_collection_zan);
		holder.supportImage.setEnabled(false);
		
		String tag = String.format(CommentAdapter.class.getSimpleName());
		ApiRequest request = new ApiRequest("evredex.ask.answerSupports", tag);
		request.setCacheEnabled(false);
		request.setShowLoading(false);
		request.addParam("aid", map.get("id") + "");
		
		adapter.request = new RequestTask(adapter.context, request);
		adapter.requestTask = new RequestExecutor(adapter.context, adapter.request, new SupportResponseListener(this, map, holder));
		adapter.requestTask.execute();
		adapter.showLoadingDialog();
	}
}
