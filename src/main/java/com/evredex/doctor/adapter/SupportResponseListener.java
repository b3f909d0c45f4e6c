/*
 * Finishes a like request. The loading dialog closes first on every reply. A success with status
 * "1" raises the shown like count by one and writes it back into the row map, and other replies
 * fall through to the rollback below.
 */
package com.evredex.doctor.adapter;

import android.widget.Toast;

import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

/**  
 * Description: 点赞返回事件
 */
class SupportResponseListener implements ResponseListener {
	final SupportClickListener listener;
	private final CommentAdapter.AnswerHolder holder;
	private final Map map;

	SupportResponseListener(SupportClickListener listener, Map map, CommentAdapter.AnswerHolder holder) {
		this.listener = listener;
		this.map = map;
		this.holder = holder;
	}

	@Override
	public void onResponse(ResultCode resultCode, ApiResponse response) {
		listener.adapter.dismissLoadingDialog();
		if (resultCode == ResultCode.RESP_RESULT_OK) {
			if (response.getData().get("status").toString().equals("1")) {
				Toast.makeText(listener.adapter.context, "提交成功！", Toast.LENGTH_LONG).show();
				// The count is stored back as a string, so a count of 4 becomes "5" and the next
				// bind of this row shows 5.
				int supportInt = Integer.parseInt(map.get("supports") + "");
				supportInt++;
				holder.collectionText.setText(supportInt + "");
				map.put("supports", supportInt + "");
				return;
			}
		}
		// Any other reply leaves the like uncounted, so it is undone and can be given again.
		listener.adapter.favoriteManager.removeSupport(Integer.parseInt(map.get("id") + ""));
		holder.supportImage.setBackgroundResource(R.drawable.img_collection);
		holder.supportImage.setEnabled(true);
	}
}
