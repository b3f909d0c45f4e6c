/*
 * Shows articles related to a keyword. The "keyword" intent extra is handed to
 * RelateKeywordFragment, which fills the content frame, and the back bar is then wired to its own
 * listener.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.RelateKeywordFragment;

public class HPDSRelatedAticleskeywordListActivity extends BaseActivity2 {
	private RelativeLayout backLayout;
	private String keyword = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsrelated_aticleskeyword_list);
		initViews();
	}

	private void initViews() {
		// This is null if the intent carries no "keyword" extra, and it is forwarded as is.
		keyword = getIntent().getStringExtra("keyword");
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		RelateKeywordFragment	fragment = RelateKeywordFragment
				.newInstance(keyword);
		// Replacing rather than adding keeps exactly one fragment in the frame, even when onCreate
		// runs again after the activity is recreated.
		transaction.replace(R.id.framelayout_content, fragment);
		transaction.commitAllowingStateLoss();
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new RelatedArticlesKeywordClickListener(this));
	}
}
