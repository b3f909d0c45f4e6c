/*
 * Shows goods related to one category. The category id arrives as the "m_catid" intent extra and
 * is handed to RelateGoodsFragment, which fills the content frame; the back bar gets its own
 * listener.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.RelateGoodsFragment;

public class HPDSRelatedAticlesListActivity extends BaseActivity2 {
	private RelativeLayout backLayout;
	
	/**
	 * This stays null if the launching intent has no "m_catid" extra, and it is passed to the
	 * fragment unchanged.
	 */
	private String catId = null;
	private View.OnClickListener backClickListener = new RelatedArticlesClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsrelated_aticles_list);
		initViews();
	}

	private void initViews() {
		catId = getIntent().getStringExtra("m_catid");
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(backClickListener);
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		RelateGoodsFragment fragment = RelateGoodsFragment
				.newInstance(catId);
		// replace removes whatever fragment already occupies the frame, so when the activity is
		// recreated the frame holds one new fragment instead of two stacked ones.
		transaction.replace(R.id.framelayout_content, fragment);
		transaction.commitAllowingStateLoss();
	}
}
