/*
 * Opens the question details screen for a tapped search result, passing its "id" as a string
 * extra; it accepts any Map, matching SearchResultAdapter's items.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSAskForDetailsActivity;

import java.util.Map;

/**
 * 搜索结果的点击事件
 */
class SearchResultClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    private final Map item;
    SearchResultClickListener(SearchResultAdapter adapter, Map item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context,HPDSAskForDetailsActivity.class);
        intent.putExtra("id", item.get("id") + "");
        adapter.context.startActivity(intent);
    }
}
