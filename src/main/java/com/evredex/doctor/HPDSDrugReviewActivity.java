/*
 * Hides the soft keyboard on entry and shows two tabs in a pager: brand list at position 0 and
 * drug category at position 1. TabPageIndicator draws the tabs from the adapter's titles. The back
 * row and the code-search image share DrugReviewClickListener. When any started activity returns
 * RESULT_OK, a toast shows its "result" extra.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.fragment.BrandListFragment;
import com.evredex.doctor.fragment.DrugCategoryFragment;
import com.evredex.doctor.view.TabPageIndicator;

/**
 * 药品评审页面
 */
public class HPDSDrugReviewActivity extends BaseFragmentActivity {
	
	private RelativeLayout backLayout;
	private RelativeLayout headerLayout;
	private ImageView codeSearchImage;
	private MyViewPager viewPager;
	/**
	 * The array length sets the page count, and its order must match the getItem positions.
	 */
	private String[] tabTitles = { "药品查询", "按症找药" };
	private FragmentPagerAdapter pagerAdapter = null;
	/**
	 * Holds whichever fragment getItem created last. FragmentPagerAdapter calls getItem only for
	 * pages the manager does not yet have, and the pager also builds the neighbouring page, so
	 * this is not necessarily the visible tab.
	 */
	private Fragment currentFragment = null;
	
	public View.OnClickListener clickListener = new DrugReviewClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_hpdsdrug_review);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		
		codeSearchImage = (ImageView) findViewById(R.id.img_code_search);
		codeSearchImage.setOnClickListener(clickListener);
		
		pagerAdapter = new ReviewPagerAdapter(getSupportFragmentManager());
		viewPager = (MyViewPager) findViewById(R.id.tab_pager);
		viewPager.setAdapter(pagerAdapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		indicator.setViewPager(viewPager);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The request code is not checked, so any result that returns RESULT_OK shows the toast.
		if (resultCode == RESULT_OK) {
			//Getting the passed result
			Toast.makeText(this, "扫描结果：" + intent.getExtras().getString("result"),
					Toast.LENGTH_LONG).show();
		}
	}
	
	class ReviewPagerAdapter extends FragmentPagerAdapter {

		public ReviewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			switch (position) {
			case 0:
				fragment = new BrandListFragment();
				currentFragment = fragment;
				break;
			case 1:
				fragment = new DrugCategoryFragment();
				currentFragment = fragment;
				break;
			// getCount is 2, so positions other than 0 and 1 are not requested.
			default:
				fragment = null;
				break;
			}
			return fragment;

		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range; toUpperCase leaves these Chinese titles
			// unchanged.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}
	}
	
}
