/*
 * Completes a like begun by PraiseClickListenerAlt. After closing the ShareListAdapterAlt loading
 * dialog, it either counts the like in the row or rolls back the stored record and makes the icon
 * tappable again.
 */
package com.evredex.doctor.adapter;

import android.widget.Toast;

import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

/**
 * Handles the addGood reply; every result dismisses the loading dialog.
 */
class PraiseResponseListenerAlt implements ResponseListener {

	final PraiseClickListenerAlt parent;
	private final Map item;
	private final ShareListAdapterAlt.ViewHolder holder;

	PraiseResponseListenerAlt(PraiseClickListenerAlt parent,Map map,ShareListAdapterAlt.ViewHolder holder) {
		this.parent = parent;
		this.item = map;
		this.holder = holder;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(ResultCode resultCode, ApiResponse response) {
		parent.adapter.dismissLoading();
		if (resultCode == ResultCode.RESP_RESULT_OK) {
			// Only an OK result whose data status reads "1" counts as success; data with no status
			// entry throws.
			if (response.getData().get("status").toString().equals("1")) {
				Toast.makeText(parent.adapter.context, "提交成功！", Toast.LENGTH_LONG).show();
				// Both the shown count and the map's goodpost go up by one, for example "7"
				// becomes "8", so a later rebind of this row keeps the new value.
				int i = Integer.parseInt(""+item.get("goodpost"));
				holder.collectionView.setText((i+1)+"");
				item.put("goodpost",(i+1)+"");
				return;
			}
		}
		// Any other reply leaves the like uncounted, so it is undone and can be given again.
		parent.adapter.favoriteManager.removeGoodRecord(Integer.parseInt(""+item.get("id")));
		holder.praiseIcon.setBackgroundResource(R.drawable.img_collection);
		holder.praiseIcon.setEnabled(true);
	}

}
