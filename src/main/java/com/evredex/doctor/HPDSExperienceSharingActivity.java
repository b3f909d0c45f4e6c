/*
 * Shows the experience-sharing screen by putting a SharingIndexFragment in the content frame;
 * back-row clicks go to ExperienceSharingBackListener. No intent extras are read.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.SharingIndexFragment;

/**
 * 用户体验中心
 */
public class HPDSExperienceSharingActivity extends BaseActivity2 {

	private RelativeLayout backLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout inviteLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsexperience_sharing);
		initViews();
	}

	private void initViews() {
		// The back row is looked up and wired directly, without keeping a field reference.
		this.findViewById(R.id.rel_back).setOnClickListener(new ExperienceSharingBackListener(this));
		FragmentManager fragMgr = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragMgr.beginTransaction();
		transaction.replace(R.id.framelayout_content, SharingIndexFragment.newInstance());
		// Commits even if state has already been saved, so the fragment may be lost on recreation.
		transaction.commitAllowingStateLoss();
	}

}
