/*
 * Handles the reply to a like request sent from ArticleClickListener. It always closes the
 * progress dialog first. On an OK result with status "1" it shows a success toast and adds one to
 * the goodpost count. Any other outcome removes the local like record, restores the plain icon and
 * enables the button again.
 */
package com.evredex.doctor.fragment;

import android.widget.Toast;

import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

class LikeResultListener implements ApiCallbacks.ResponseListener {
	final ArticleClickListener owner;

	LikeResultListener(ArticleClickListener o) {
		owner = o;
	}

	@Override
	public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
		owner.owner.dismissProgressDialog();
		if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
			if (response.getData().get("status").toString().equals("1")) {
				Toast.makeText(owner.owner.getActivity(), "提交成功！",
						Toast.LENGTH_LONG).show();
				// Example: goodpost "12" becomes 13, which is shown and stored back as "13" so the
				// next like counts up from there.
				int temp = Integer.parseInt("" + owner.owner.articleInfo.get("goodpost"));
				temp++;
				owner.owner.collectionCountView.setText(temp + "");
				owner.owner.articleInfo.put("goodpost", temp+"");
				return;
			}
		}
		// Any other reply leaves the like uncounted, so it is undone and can be given again.
		owner.owner.collectionManager.removeGoodRecord(Integer.parseInt("" + owner.owner.articleInfo.get("id")));
		owner.owner.likeIconView.setBackgroundResource(R.drawable.img_collection);
		owner.owner.addGoodLayout.setEnabled(true);
	}
}
