/*
 * Hosts a two-tab points screen. IntegralPagerAdapter supplies one fragment per page from factory
 * methods, and a TabPageIndicator bound to the pager shows the titles from tabTitles. The
 * indicator is attached after setAdapter so it sees the adapter's count and titles. The back row
 * uses a listener created once, at field initialisation, with this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.fragment.IntegralFragment2;
import com.evredex.doctor.fragment.IntegralFragment3;
import com.evredex.doctor.view.TabPageIndicator;

public class HPDSIntegralActivity extends BaseActivity2 {
	
	private RelativeLayout backLayout;
	private MyViewPager viewPager;
	private String[] tabTitles = { "会员积分", "问答积分" };
	private FragmentPagerAdapter pagerAdapter = null;
	private FragmentTransaction transaction;
	/**
	 * Built during field initialisation, before onCreate runs, so it holds the activity before any
	 * view exists; it is attached only in initViews.
	 */
	private View.OnClickListener backClickListener = new IntegralClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsintegral);
		
		initViews();
	}
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(backClickListener);
		
		pagerAdapter = new IntegralPagerAdapter(getSupportFragmentManager());
	    viewPager = (MyViewPager) findViewById(R.id.tab_pager);
	    viewPager.setAdapter(pagerAdapter);
	    TabPageIndicator tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
	    tabIndicator.setViewPager(viewPager);
	}
	
	class IntegralPagerAdapter extends FragmentPagerAdapter {

		public IntegralPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = IntegralFragment2.newInstance();
				break;
				
			case 1:
				fragment = IntegralFragment3.newInstance();
				break;

			default:
				break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// position % length bounds the index, so position 2 maps back to 0.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}
		
		@Override
		public int getCount() {
			// Tied to tabTitles so the page count and the title lookup stay in step.
			return tabTitles.length;
		}
	}

}
