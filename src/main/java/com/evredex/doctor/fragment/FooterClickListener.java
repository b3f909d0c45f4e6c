/*
 * Handles a tap on the history footer. It clears all saved search history, then has the fragment
 * reload its history and redraw the list.
 */
package com.evredex.doctor.fragment;

import android.view.View;

import com.evredex.doctor.app.AppPrefs;

class FooterClickListener implements View.OnClickListener {
    final SearchKeywordFragment fragment;
    FooterClickListener(SearchKeywordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 清除所有历史记录
        AppPrefs.clearSearchHistory();

        // 更新历史搜索列表
        this.fragment.refreshHistory();
        this.fragment.adapter.notifyDataSetChanged();
    }
}
