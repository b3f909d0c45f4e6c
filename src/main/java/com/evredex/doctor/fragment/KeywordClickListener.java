/*
 * Opens the search result screen for a tapped keyword chip. The view's Integer tag, set in
 * onActivityCreated, is an index into the fragment's keywords list.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSSearchResultActivity;

class KeywordClickListener implements View.OnClickListener {
    final SearchKeywordFragment fragment;
    
    KeywordClickListener(SearchKeywordFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        int index = (Integer)v.getTag();
        Intent intent = new Intent(this.fragment.getActivity(), HPDSSearchResultActivity.class);
        // Appending "" gives the text "null" when keyname is missing.
        intent.putExtra("keyword", this.fragment.keywords.get(index).get("keyname")+"");
        this.fragment.startActivity(intent);
    }
}
