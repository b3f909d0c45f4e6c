/*
 * Handles a tap on a comment's like button in PaperDetailsAdapter. It marks the comment as liked
 * in the shared store and updates the row at once, then sends the like to the server, with
 * GoodResponseListener waiting for the reply. The request task and executor are stored on the
 * adapter, so a newer tap replaces the earlier references.
 */
package com.evredex.doctor.adapter;

import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.Map;

class GoodClickListener implements View.OnClickListener {
    final  PaperDetailsAdapter adapter;
    private final Map item;
    private final PaperDetailsAdapter.PaperCommentViewHolder holder;
    GoodClickListener(PaperDetailsAdapter adapter, Map item, PaperDetailsAdapter.PaperCommentViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The id goes into the store before any reply, so a rebind of this row shows it as liked
        // and disabled. A non-numeric id throws NumberFormatException here.
        adapter.goodStore.addGood(Integer.parseInt(item.get("id") + ""));
        holder.goodIcon.setBackgroundResource(R.drawable.img_collection_zan);
        holder.goodLayout.setEnabled(false);

        String tag = String.format(PaperDetailsAdapter2.class.getSimpleName());

        ApiRequest goodApiRequest = new ApiRequest("evredex.archives.addGood",tag);
        goodApiRequest.setCacheEnabled(false);
        goodApiRequest.setShowLoading(false);
        goodApiRequest.addParam("vid", item.get("id")+"");
        goodApiRequest.addParam("type","2");
        adapter.goodRequest = new RequestTask(adapter.context, goodApiRequest);
        adapter.goodTask = new RequestExecutor(adapter.context, adapter.goodRequest, new GoodResponseListener(this,item,holder));
        adapter.goodTask.execute();
        // The dialog is dismissed by GoodResponseListener when the reply arrives.
        adapter.showLoadingDialog();
    }
}
