/*
 * Gives the "keyword" extra to a SearchResultFragment placed in the content frame;
 * DrugSearchClickListener handles clicks on the back row.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.SearchResultFragment;

/**
 * 药品搜索页面
 */
public class HPDSDrugSearchActivity extends BaseFragmentActivity {
	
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
		backLayout.setOnClickListener(new DrugSearchClickListener(this));
		keyword = getIntent().getStringExtra("keyword");
		FragmentTransaction ft = this.getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.framelayout_content, SearchResultFragment.newInstance(keyword));
		// The commit tolerates an already-saved state, at the cost of possibly losing this
		// replacement on restore.
		ft.commitAllowingStateLoss();
	}
	
}
