/*
 * Shows one question's detail by loading an AskDetailFragment for the id in the intent extra "id".
 * When the activity is reused with a new intent, onNewIntent swaps in a fresh fragment for the new
 * id.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.AskDetailFragment;

/**
 * 提问详情
 */
public class HPDSAskForDetailsActivity extends BaseActivity2 {

	private RelativeLayout backLayout;
	
	private String questionId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsask_for_details);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new AskDetailsClickListener(this));
		//获取上一页的 问题id
		questionId = getIntent().getStringExtra("id");
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.framelayout_content, AskDetailFragment.newInstance(questionId));
		// commitAllowingStateLoss avoids an exception if state was already saved, at the risk of
		// the change being lost on restore.
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The id is read from the new intent; getIntent() keeps returning the original one because
		// setIntent is not called.
		String newQuestionId = intent.getStringExtra("id");
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.framelayout_content, AskDetailFragment.newInstance(newQuestionId));
		transaction.commitAllowingStateLoss();
	}
	
}
