/*
 * Gives the "keyword" extra to a DiseaseSearchFragment placed in the content frame;
 * DiseaseSearchBackListener handles clicks on the back row.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.DiseaseSearchFragment;

/**
 * 常见病种搜索页面
 */
public class HPDSDiseaseSearchActivity extends BaseFragmentActivity {
	private RelativeLayout backLayout;
	private String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsdisease_search);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new DiseaseSearchBackListener(this));
		// A missing extra gives null, which is passed on to the fragment unchanged.
		keyword = getIntent().getStringExtra("keyword");
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.framelayout_content,
				DiseaseSearchFragment.newInstance(keyword));
		// The commit tolerates an already-saved state, at the cost of possibly losing this
		// replacement on restore.
		ft.commitAllowingStateLoss();
	}

}
