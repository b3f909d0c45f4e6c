/*
 * Opens the paper details screen for a tapped related article, passing its "id" as a string extra;
 * RelatedArticlesAdapter sets one on each bound row, and the adapter supplies the context.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSThisPaperDetailsActivity;

import java.util.HashMap;

/**
 * 相关文章的点击事件
 */
class RelatedArticleClickListener implements View.OnClickListener {
    final  RelatedArticlesAdapter adapter;
    private final HashMap item;
    RelatedArticleClickListener(RelatedArticlesAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, HPDSThisPaperDetailsActivity.class);
        intent.putExtra("id", item.get("id") + "");
        adapter.context.startActivity(intent);
    }
}
