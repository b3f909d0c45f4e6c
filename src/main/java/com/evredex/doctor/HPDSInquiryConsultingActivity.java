/*
 * Hosts a two-tab pager. InquiryPagerAdapter builds a fragment for each page, and the
 * TabPageIndicator is bound to the pager after the adapter is set so it can read the count and
 * titles. The back row and the hardware back key both lead out of the screen. The page count and
 * titles both come from tabTitles, so a new tab needs a title and a matching case in getItem.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.fragment.InquiryFragment;
import com.evredex.doctor.fragment.TelephoneConsultationFragment;
import com.evredex.doctor.view.TabPageIndicator;

public class HPDSInquiryConsultingActivity extends BaseActivity2 {
	
	private MyViewPager viewPager;
	/**
	 * Index order defines the pages: position 0 builds InquiryFragment and position 1 builds
	 * TelephoneConsultationFragment, matching getItem.
	 */
	private String[] tabTitles = { "在线提问", "电话咨询" };
	private Fragment currentFragment;
	private FragmentPagerAdapter pagerAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsinquiry_consulting);
		
		initViews();
	}
	
	private void initViews() {
		pagerAdapter = new InquiryPagerAdapter(getSupportFragmentManager());
	    viewPager = (MyViewPager) findViewById(R.id.tab_pager);
	    viewPager.setAdapter(pagerAdapter);
	    TabPageIndicator tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
	    tabIndicator.setViewPager(viewPager);
	    
	    RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rel_back);
	    backLayout.setOnClickListener(new InquiryBackListener(this));
	}
	
	class InquiryPagerAdapter extends FragmentPagerAdapter {

		public InquiryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = currentFragment = new InquiryFragment();
				break;
				
			case 1:
				fragment = currentFragment = new TelephoneConsultationFragment();
				break;

			default:
				break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range for any non-negative position: position 3 with
			// two titles maps to 1. toUpperCase leaves these Chinese titles unchanged.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}
		
		@Override
		public int getCount() {
			return tabTitles.length;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the back key the activity is finished, and the event still goes on to the
		// superclass's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
