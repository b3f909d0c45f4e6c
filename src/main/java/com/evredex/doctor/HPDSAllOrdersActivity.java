/*
 * Shows the orders in six swipeable tabs. initViews hooks up the back layout, gives the pager its
 * adapter and then links the tab indicator to that pager. Each page is an OrderListFragment built
 * from the key and title at its index.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.fragment.OrderListFragment;
import com.evredex.doctor.view.TabPageIndicator;

/**
 * 全部订单
 */
public class HPDSAllOrdersActivity extends BaseActivity2 {

	private RelativeLayout backLayout;

	/** 主内容ViewPager(滑动切换Tab页) */
	private MyViewPager viewPager;
	/** Tab */
	private String[] tabTitles = new String[] { "待付款", "待发货", "已发货", "待评价",
			"已完成", "已取消" };
	/**
	 * Matched to tabTitles by index; getCount counts tabTitles, so both arrays must keep the same
	 * length or getItem reads past this one.
	 */
	private String[] tabKeys = new String[] { "wait", "payment", "shipments",
			"comment", "deal", "cancel" };

	private FragmentPagerAdapter pagerAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsall_orders);
		initViews();
	}

	// 返回
	private View.OnClickListener backListener = new OrdersClickListener(this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(backListener);

		// 加载Tab页面
		pagerAdapter = new OrdersPagerAdapter(getSupportFragmentManager());
		viewPager = (MyViewPager) findViewById(R.id.tab_pager);
		viewPager.setAdapter(pagerAdapter);

		// 关联TabPageIndicator
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		indicator.setViewPager(viewPager);
	}

	class OrdersPagerAdapter extends FragmentPagerAdapter {

		public OrdersPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position % tabTitles.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// E.g. position 2 gives key "shipments" with title "已发货".
			return OrderListFragment.newInstance(tabKeys[position],
					tabTitles[position]);
		}
	}

}
