/*
 * Shows a metabolism test result. It passes the sex, weight, height and age strings from the
 * launching intent to a BasalMetabolismFragment placed in the content frame. The back and history
 * layouts share one click listener.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.fragment.BasalMetabolismFragment;

/**
 * 测试结果
 */
public class HPDSBaselMetabolismResultsActivity extends BaseActivity2 {

	private RelativeLayout backLayout;
	private RelativeLayout historyLayout;
	private TextView resultText;
	private TextView summaryText;
	private TextView noteText;
	private String sex;
	private String weight;
	private String height;
	private String age;
	private int resultCode;
	private Intent intent = null;
	private double bmrValue = 0;
	private double bmiValue = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsbasel_metabolism_results);
		// Stored before initViews because initViews reads its extras; calling them in the other
		// order would leave intent null.
		intent = getIntent();
		initViews();
	}

	public View.OnClickListener clickListener = new BaselResultsClickListener(
			this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		historyLayout = (RelativeLayout) findViewById(R.id.rel_history);
		historyLayout.setOnClickListener(clickListener);
		// Sex is keyed "mSex", unlike the other three; a missing extra comes back null and is
		// passed to the fragment as is.
		sex = intent.getStringExtra("mSex");
		weight = intent.getStringExtra("weight");
		height = intent.getStringExtra("height");
		age = intent.getStringExtra("age");
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.framelayout_content, BasalMetabolismFragment.newInstance(sex, weight, height, age));
		transaction.commitAllowingStateLoss();

	}
}
