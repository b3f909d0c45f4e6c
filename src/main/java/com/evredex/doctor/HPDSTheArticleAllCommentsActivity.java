/*
 * Lists all comments for one article. The article id comes from the "id" intent extra and goes to
 * FeedbackListFragment in the content frame, and the back bar is wired afterwards.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.FeedbackListFragment;

public class HPDSTheArticleAllCommentsActivity extends BaseActivity2 {
	private RelativeLayout backLayout;
	private String articleId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsthe_article_all_comments);
		initViews();
	}

	private void initViews() {
		// This is null if the launcher omits "id", and it is passed on unchanged.
		articleId = this.getIntent().getStringExtra("id");
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		FeedbackListFragment fragment = FeedbackListFragment
				.newInstance(articleId);
		transaction.replace(R.id.framelayout_content, fragment);
		// replace keeps a single comments fragment in the frame, even across activity recreation.
		transaction.commitAllowingStateLoss();
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new ArticleCommentsBackListener(this));
	}
	

}
