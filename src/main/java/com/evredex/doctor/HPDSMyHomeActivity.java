/*
 * Chooses the home fragment by login state. On every resume, onLogout reads the "user_id"
 * preference and puts a MyHomeFragment into the content frame when the value is null or empty, or
 * a HomeFragment otherwise. The same method is the callback this activity offers as
 * HomeFragment.LogoutListener, so an outside call re-runs the same check.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.fragment.HomeFragment;
import com.evredex.doctor.fragment.MyHomeFragment;

public class HPDSMyHomeActivity extends BaseActivity2 implements HomeFragment.LogoutListener {
	
	private Fragment currentFragment;
	private Fragment homeFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsmy_home);
		
		initFragments();
	}
	
	/** 初始化fragment */
	private void initFragments() {
		// These two instances are never placed on screen; onLogout creates fresh fragments each
		// time.
		homeFragment = new HomeFragment();
		currentFragment = new MyHomeFragment();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		onLogout();
	}
	
	/**
	 * 用来显示用户登录情况
	 */
	@Override
	public void onLogout() {
		Fragment fragment;
		String isLogin = AppPrefs.getString(this, "user_id");
		if (isLogin == null || isLogin.equals("")) {
			fragment = new MyHomeFragment();
		} else { //用户已登录
			fragment = new HomeFragment();
		}
		// Each call replaces the frame with a new fragment, so no state from the previous fragment
		// carries over.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_content, fragment);
		ft.commitAllowingStateLoss();
	}
}
