/*
 * Shows the exchange records by placing an IntegralLogFragment in the content frame; the back
 * layout gets a listener built at construction.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.IntegralLogFragment;

/**
 * 兑换记录
 */
public class HPDSChangeRecordsActivity extends BaseActivity2 {

	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdschange_records);
		initViews();
	}

	private View.OnClickListener clickListener = new ChangeRecordsClickListener(this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace removes whatever fragment the frame already holds, so it only ever shows this
		// one.
		transaction.replace(R.id.framelayout_content, IntegralLogFragment.newInstance());
		transaction.commitAllowingStateLoss();
	}
	
}
