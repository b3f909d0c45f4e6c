/*
 * Shows questions related to a keyword. The "keyword" extra is handed to RelateAskFragment, which
 * is placed in framelayout_content, and the back area and submit button share
 * QuestionKeywordClickListener.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.RelateAskFragment;

public class HPDSQuestionKeywordListActivity extends BaseActivity2 {
	private RelativeLayout backLayout;
	private RelativeLayout titleLayout;
	private Button submitButton;
	private String keyword = null;
	private View.OnClickListener clickListener = new QuestionKeywordClickListener(
			HPDSQuestionKeywordListActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsquestion_keyword_list);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		submitButton = (Button) findViewById(R.id.btn_subit_question);
		submitButton.setOnClickListener(clickListener);

		keyword = HPDSQuestionKeywordListActivity.this.getIntent()
				.getStringExtra("keyword");

		// replace drops any fragment already in the container, so when onCreate runs again after
		// recreation, a fresh fragment replaces the restored one.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		RelateAskFragment relateAskFragment = RelateAskFragment
				.newInstance(keyword);
		transaction.replace(R.id.framelayout_content, relateAskFragment);
		// Allows the commit even after the activity state has been saved; in that case the change
		// is not part of the saved state.
		transaction.commitAllowingStateLoss();
	}
}
