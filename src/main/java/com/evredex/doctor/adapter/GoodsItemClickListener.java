/*
 * Opens the drug details screen for one goods row, passing that row's goods_id as a string extra.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSDrugDetailsActivity;

import java.util.HashMap;

class GoodsItemClickListener implements View.OnClickListener {

    private final HashMap item;
    
    final GoodsListAdapter2 adapter;

    GoodsItemClickListener(GoodsListAdapter2 adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        
        Intent intent = new Intent();
        intent.setClass(adapter.context, HPDSDrugDetailsActivity.class);
        intent.putExtra("goods_id", ""+item.get("goods_id"));
        // Starting an activity from a context that is not an Activity requires a new task, and the
        // adapter's context is not limited to an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

}
