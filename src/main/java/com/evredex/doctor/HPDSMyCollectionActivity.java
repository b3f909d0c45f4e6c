/*
 * Hosts three collection tabs. MyCollectionPagerAdapter creates the product, archive and share
 * fragments from their factories, and a TabPageIndicator bound to the pager after setAdapter reads
 * the adapter's titles. The back row uses a listener made at field initialisation with this
 * activity. The page count and titles both come from tabTitles, so the array's order must match
 * the switch in getItem.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.fragment.CollectArchiveFragment;
import com.evredex.doctor.fragment.CollectProductFragment;
import com.evredex.doctor.fragment.CollectShareFragment;
import com.evredex.doctor.view.TabPageIndicator;

public class HPDSMyCollectionActivity extends BaseActivity2 {
	
	private RelativeLayout backLayout;
	private MyViewPager viewPager;
	/**
	 * Order defines the pages: index 0 is product, 1 archive and 2 share, matching the cases in
	 * getItem.
	 */
	private String[] tabTitles = { "商品", "百科", "分享" };
	private FragmentPagerAdapter pagerAdapter = null;
	private View.OnClickListener backClickListener = new MyCollectionBackListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsmy_collection);
		
		initViews();
	}
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(backClickListener);
		
		pagerAdapter = new MyCollectionPagerAdapter(getSupportFragmentManager());
	    viewPager = (MyViewPager) findViewById(R.id.tab_pager);
	    viewPager.setAdapter(pagerAdapter);
	    TabPageIndicator tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
	    tabIndicator.setViewPager(viewPager);
	}
	
	class MyCollectionPagerAdapter extends FragmentPagerAdapter {

		public MyCollectionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = CollectProductFragment.newInstance();
				break;
				
			case 1:
				fragment = CollectArchiveFragment.newInstance();
				break;
				
			case 2:
				fragment = CollectShareFragment.newInstance();
				break;

			default:
				break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo bounds the index: position 4 with three titles maps to 1.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}
		
		@Override
		public int getCount() {
			// Three pages, one per title.
			return tabTitles.length;
		}
	}

}
