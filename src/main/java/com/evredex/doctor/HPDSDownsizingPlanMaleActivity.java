/*
 * Connects five rows of the men's plan layout to one DownsizingMaleClickListener: back, three plan
 * rows and weight detection. No tags are set, so the rows differ only by their view ids.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 减肥方案(男)页面
 */
public class HPDSDownsizingPlanMaleActivity extends BaseActivity {
	
	private RelativeLayout backLayout;
	private RelativeLayout oneLayout;
	private RelativeLayout twoLayout;
	private RelativeLayout threeLayout;
	private RelativeLayout weightDetectionLayout;
	
	/**
	 * Public and created when the field is initialised, so the listener receives the activity
	 * before onCreate has run.
	 */
	public View.OnClickListener clickListener = new DownsizingMaleClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsdownsizing_plan);
		initViews();
	}

	/**
	 * All five views must exist in activity_hpdsdownsizing_plan, or the cast result is null and
	 * setting the listener throws.
	 */
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		oneLayout = (RelativeLayout) findViewById(R.id.rel_one);
		oneLayout.setOnClickListener(clickListener);
		twoLayout = (RelativeLayout) findViewById(R.id.rel_two);
		twoLayout.setOnClickListener(clickListener);
		threeLayout = (RelativeLayout) findViewById(R.id.rel_three);
		threeLayout.setOnClickListener(clickListener);
		weightDetectionLayout = (RelativeLayout) findViewById(R.id.rel_weight_detection);
		weightDetectionLayout.setOnClickListener(clickListener);
	}
	
}
