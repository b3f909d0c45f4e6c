/*
 * Confirmation screen shown after an article is published; its only wiring is the back row, whose
 * clicks go to a listener built with this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 经验分享，发表成功界面
 */
public class HPDSExperiencepublishedArticlesSuccessActivity extends BaseActivity {
	private RelativeLayout backLayout;
	/**
	 * Built at field initialization with a reference to this activity, before any view exists.
	 */
	private View.OnClickListener clickListener = new PublishedArticlesSuccessClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsexperiencepublished_articles_success);

		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
	}
}
