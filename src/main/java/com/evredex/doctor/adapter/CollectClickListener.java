/*
 * Handles a tap on a comment row's like area. It records the like locally, shows it at once, then
 * sends the like request to the server, with GoodAddCallback handling the reply. The request task
 * and executor are stored on the adapter, and the adapter's loading dialog stays up until the
 * callback closes it.
 */
package com.evredex.doctor.adapter;

import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.Map;

class CollectClickListener implements View.OnClickListener {

	private final Map item;
	private final PaperDetailsAdapter2.PaperDetailsViewHolder holder;

	final PaperDetailsAdapter2 paperAdapter;

	CollectClickListener(PaperDetailsAdapter2 paperAdapter, Map item,
			PaperDetailsAdapter2.PaperDetailsViewHolder holder) {
		this.paperAdapter = paperAdapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// The good is stored and the row disabled before the request goes out; a disabled layout
		// ignores further taps. GoodAddCallback undoes both when the good is not counted.
		paperAdapter.collectionManager.addGood(Integer.parseInt(item.get("id")+""));

		holder.goodIcon.setBackgroundResource(R.drawable.img_collection_zan);
		holder.goodLayout.setEnabled(false);

		// With no format arguments this yields the adapter's simple class name, which is used as
		// the request tag.
		String tag = String.format(PaperDetailsAdapter2.class.getSimpleName());
		ApiRequest request = new ApiRequest("evredex.archives.addGood", tag);
		request.setCacheEnabled(false);
		request.setSignEnabled(false);
		request.addParam("vid", item.get("id") + "");
		request.addParam("type", "2");
		// Each tap replaces the adapter's previous task and executor references.
		paperAdapter.httpRequest = new RequestTask(paperAdapter.context, request);
		// 执行请求
		paperAdapter.requestExecutor = new RequestExecutor(paperAdapter.context,
				paperAdapter.httpRequest, new GoodAddCallback(this, item,
						holder));
		paperAdapter.requestExecutor.execute();

		paperAdapter.showLoadingDialog();

	}

}
