/*
 * Handles a tap on a ShareListAdapter row's praise icon. It first records the like through the
 * adapter's favoriteManager, shows the liked icon and disables it. It then sends an addGood
 * request for the item's id. The request and executor are kept on the adapter, and
 * PraiseResponseListener keeps or undoes the local change once the reply comes back.
 */
package com.evredex.doctor.adapter;

import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.Map;

class PraiseClickListener implements View.OnClickListener{
	
	final ShareListAdapter adapter;
	private final Map item;
	private final ShareListAdapter.ViewHolder holder;
	
	PraiseClickListener(ShareListAdapter adapter,Map map,ShareListAdapter.ViewHolder holder){
		this.adapter = adapter;
		this.item = map;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		
		// Recording the like and disabling the icon before the request blocks a second tap while
		// the request is pending; a non-numeric id throws here before anything changes.
		adapter.favoriteManager.addGoodRecord(Integer.parseInt(""+item.get("id")));
		holder.praiseIcon.setBackgroundResource(R.drawable.img_collection_zan);
		holder.praiseIcon.setEnabled(false);
		
		final String TAG = String.format(ShareListAdapter.class.getSimpleName());
		
		ApiRequest apiRequest;
		apiRequest = new ApiRequest("evredex.archives.addGood", TAG);
		
		apiRequest.setShowProgress(false);
		apiRequest.setCacheable(false);

		apiRequest.addParam("vid", ""+item.get("id"));
		// The item id goes out as vid, together with a fixed type of "1".
		apiRequest.addParam("type", "1");
		
		adapter.request = new RequestTask(adapter.context, apiRequest);
		adapter.requestExecutor = new RequestExecutor( 
				adapter.context,
				adapter.request,
				new PraiseResponseListener(this,item,holder));
		adapter.requestExecutor.execute();
		
		// The dialog is shown after execute; the response listener dismisses it.
		adapter.initDisplayOptions();

	}
	
}
