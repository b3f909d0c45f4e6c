/*
 * Places an ArctypeListFragment in the content frame and wires the back row to
 * EncyclopediasBackListener. No intent extras are read.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.ArctypeListFragment;

public class HPDSEncyclopediasActivity extends BaseActivity2 {
	
	private RelativeLayout backLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsencyclopedias);
		initViews();
	}
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		// The listener is created here and given this activity.
		backLayout.setOnClickListener(new EncyclopediasBackListener(this));
		FragmentManager fragMgr = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragMgr.beginTransaction();
		transaction.replace(R.id.framelayout_content, ArctypeListFragment.newInstance());
		// Commits even if state has already been saved, so the fragment may be lost on recreation.
		transaction.commitAllowingStateLoss();
	}
}
