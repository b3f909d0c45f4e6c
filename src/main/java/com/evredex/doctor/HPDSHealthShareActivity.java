/*
 * Two-tab health-sharing screen. A FragmentPagerAdapter supplies the two archive fragments, and
 * tabTitles supplies the tab labels. The pager is bound to the tab indicator, and the back row
 * goes to a listener built with this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.fragment.FeedbackArchivesFragment;
import com.evredex.doctor.fragment.HealthyArchivesFragment;
import com.evredex.doctor.view.TabPageIndicator;

/**
 * 健康分享
 */
public class HPDSHealthShareActivity extends BaseActivity2 {
	
	private RelativeLayout backLayout;
	private MyViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter = null;
	private View.OnClickListener clickListener = new HealthShareClickListener(this);

	/**
	 * The length of this array sets the page count, so adding a title without a matching case in
	 * getItem would give a page with no fragment.
	 */
	private String[] tabTitles = { "我的发表", "我的参与" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdshealth_share);

		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		pagerAdapter = new HealthSharePagerAdapter(getSupportFragmentManager());
		viewPager = (MyViewPager) findViewById(R.id.tab_pager);
		viewPager.setAdapter(pagerAdapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		indicator.setViewPager(viewPager);
	}

	class HealthSharePagerAdapter extends FragmentPagerAdapter {

		public HealthSharePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Page 0 holds the published archive and page 1 the participated archive.
			switch (position) {
			case 0:
				return HealthyArchivesFragment.newInstance();
			case 1:
				return FeedbackArchivesFragment.newInstance();
			}
			// Never reached while getCount() returns 2.
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// position is always below the array length, so the modulo leaves it unchanged;
			// upper-casing has no effect on these Chinese labels.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}
	}
}
