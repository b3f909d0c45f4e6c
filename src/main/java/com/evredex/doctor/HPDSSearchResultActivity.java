/*
 * Shows search results for a keyword. The "keyword" extra is passed to AskByKeywordFragment, which
 * fills the content frame, and the back bar gets its own listener.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.AskByKeywordFragment;

public class HPDSSearchResultActivity extends BaseActivity2 {
	private RelativeLayout backLayout;
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdssearch_result);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new SearchResultClickListener(this));
		// This is null when the extra is absent, and it reaches the fragment unchanged.
		keyword = getIntent().getStringExtra("keyword");
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		AskByKeywordFragment fragment = AskByKeywordFragment.newInstance(keyword);
		transaction.replace(R.id.framelayout_content, fragment);
		transaction.commitAllowingStateLoss();
	}
}
