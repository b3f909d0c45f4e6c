/*
 * Shows the user's coupons in three swipeable tabs linked to an indicator; each page is a
 * CouponFragment built from the key at its index.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.fragment.CouponFragment;
import com.evredex.doctor.view.TabPageIndicator;

/**
 * 优惠券
 */
public class HPDSCouponActivity extends BaseActivity2 {

	private RelativeLayout backLayout;

	/** 主内容ViewPager(滑动切换Tab页) */
	private MyViewPager viewPager;
	/** Tab */
	private String[] tabTitles = new String[] { "未使用", "已使用", "已过期" };
	/**
	 * Matched to tabTitles by index, e.g. tab 1 "已使用" loads key "used"; getCount counts titles, so
	 * both arrays must keep the same length.
	 */
	private String[] tabKeys = new String[] { "unexpired", "used", "expired" };
	private FragmentPagerAdapter pagerAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdscoupon);
		initViews();
	}

	// 返回
	private View.OnClickListener backListener = new CouponClickListener(this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(backListener);

		// 加载Tab页面
		pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
		viewPager = (MyViewPager) findViewById(R.id.tab_pager);
		viewPager.setAdapter(pagerAdapter);

		// 关联TabPageIndicator
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		indicator.setViewPager(viewPager);
	}

	class CouponPagerAdapter extends FragmentPagerAdapter {

		public CouponPagerAdapter(FragmentManager fm) {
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
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return CouponFragment.newInstance(tabKeys[position]);
		}
	}

}
