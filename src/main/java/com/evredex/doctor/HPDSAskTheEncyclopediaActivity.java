/*
 * Shows two swipeable tabs, the user's own questions and the ones they took part in. initViews
 * gives the pager its adapter and then links the tab indicator to it. The back layout gets a
 * listener created when the activity is constructed.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.fragment.MyAnsweredQuestionsFragment;
import com.evredex.doctor.fragment.MyAskedQuestionsFragment;
import com.evredex.doctor.view.TabPageIndicator;

/**
 * 问百科
 */
public class HPDSAskTheEncyclopediaActivity extends BaseActivity2 {

	private RelativeLayout backLayout;

	/** 主内容ViewPager(滑动切换Tab页) */
	private MyViewPager viewPager;
	/** Tab */
	private String[] tabTitles = new String[] { "我的提问", "我的参与" };
	private FragmentPagerAdapter pagerAdapter = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsask_the_encyclopedia);
		initViews();
	}

	// 返回
	private View.OnClickListener backListener = new EncyclopediaClickListener(this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(backListener);

		// 加载Tab页面
		pagerAdapter = new EncyclopediaPagerAdapter(getSupportFragmentManager());
		viewPager = (MyViewPager) findViewById(R.id.tab_pager);
		viewPager.setAdapter(pagerAdapter);

		// 关联TabPageIndicator
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		indicator.setViewPager(viewPager);
	}

	class EncyclopediaPagerAdapter extends FragmentPagerAdapter {

		public EncyclopediaPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside tabTitles; toUpperCase leaves these Chinese titles
			// unchanged.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}

		@Override
		public int getCount() {
			// Limits the pager to two pages, which keeps getItem inside its two cases.
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Stays null for any position other than 0 or 1; getCount stops the pager from asking
			// for those.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = MyAskedQuestionsFragment.newInstance();
				break;
			case 1:
				fragment = MyAnsweredQuestionsFragment.newInstance();
				break;
			}
			return fragment;
		}
	}

}
