/*
 * Shows questions for one disease category. The "cid" extra goes to DiseaseAskFragment, placed in
 * framelayout_content, and back and submit are handled by QuestionListClickListener.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.DiseaseAskFragment;

public class HPDSQuestionListActivity extends BaseActivity2 {
	private RelativeLayout backLayout;
	private RelativeLayout titleLayout;
	private Button submitButton;
	private String categoryId = null;
	private View.OnClickListener clickListener = new QuestionListClickListener(
			HPDSQuestionListActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hpdsquestion_list);

		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		submitButton = (Button) findViewById(R.id.btn_subit_question);
		submitButton.setOnClickListener(clickListener);

		// A missing "cid" extra gives null, which is passed unchanged to the fragment.
		categoryId = HPDSQuestionListActivity.this.getIntent().getStringExtra(
				"cid");
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		DiseaseAskFragment diseaseAskFragment = DiseaseAskFragment
				.newInstance(categoryId);
		// replace drops any fragment already in the container, so recreation swaps the restored
		// fragment for a fresh one.
		transaction.replace(R.id.framelayout_content, diseaseAskFragment);
		// Allows the commit even after the activity state has been saved; in that case the change
		// is not part of the saved state.
		transaction.commitAllowingStateLoss();
	}
}
