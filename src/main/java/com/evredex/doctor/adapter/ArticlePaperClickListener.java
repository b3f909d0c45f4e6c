/*
 * Opens the paper details screen for the tapped article row, passing the article's "id" as a
 * string extra; OrderSubmitResultAdapter sets one on each bound row and supplies the context.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSThisPaperDetailsActivity;

import java.util.HashMap;

/**
 * 博文的点击事件
 */
class ArticlePaperClickListener implements View.OnClickListener {
    final  OrderSubmitResultAdapter adapter;
    private final HashMap item;
    ArticlePaperClickListener(OrderSubmitResultAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, HPDSThisPaperDetailsActivity.class);
        // Appending "" turns a missing id into the text "null" instead of throwing.
        intent.putExtra("id", item.get("id") + "");
        adapter.context.startActivity(intent);
    }
}
