/*
 * Finishes a like started by CollectClickListener. It always closes the adapter's loading dialog
 * first, then either counts the like on the row or rolls back the local like state.
 */
package com.evredex.doctor.adapter;

import android.widget.Toast;

import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class GoodAddCallback implements ApiCallbacks.ResponseListener {

	private final Map item;
	private final PaperDetailsAdapter2.PaperDetailsViewHolder holder;

	final CollectClickListener clickListener;

	GoodAddCallback(CollectClickListener clickListener, Map item,
			PaperDetailsAdapter2.PaperDetailsViewHolder holder) {
		this.clickListener = clickListener;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
		clickListener.paperAdapter.dismissLoadingDialog();
		if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
			// Success needs both an OK result code and a status of "1" in the response data.
			if ((response.getData().get("status")).toString().equals("1")) {
				Toast.makeText(
						clickListener.paperAdapter.context,
						"提交成功！", Toast.LENGTH_LONG)
						.show();
				// The count is kept as text in the row map: "4" becomes 5, which is shown and
				// stored as "5" so later binds keep it.
				int i = Integer.parseInt(item.get("good") + "");
				i++;
				holder.goodCount.setText(i+"");
				item.put("good", i+"");
				return;
			}
		}
		// Any other reply leaves the like uncounted, so it is undone and can be given again.
		clickListener.paperAdapter.collectionManager.removeGood(Integer.parseInt(item.get("id") + ""));
		holder.goodIcon.setBackgroundResource(R.drawable.img_collection);
		holder.goodLayout.setEnabled(true);
	}
}
