/*
 * Opens the search result screen for one history keyword. Each history row gets its own instance
 * that holds that row's keyword, and the activity and startActivity come from the adapter's owning
 * fragment.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSSearchResultActivity;

class HistoryItemClickListener implements View.OnClickListener {
    final SearchKeywordFragment.KeywordAdapter adapter;
    private final String keyword;
    
    HistoryItemClickListener(SearchKeywordFragment.KeywordAdapter adapter, String kw) {
        this.adapter = adapter;
        this.keyword = kw;
    }
    
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.getFragment().getActivity(), 
                HPDSSearchResultActivity.class);
        intent.putExtra("keyword", this.keyword);
        this.adapter.getFragment().startActivity(intent);
    }
}
