/*
 * Shows two tabs, 产品说明书 and 图文详情, each a WebViewFragment loading one URL from the "data" list in
 * the intent extras. initViews reads that list, binds ProductPagerAdapter to the MyViewPager and
 * attaches the TabPageIndicator to the pager. Tab i always shows the URL at index i of the list.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.fragment.WebViewFragment;
import com.evredex.doctor.view.TabPageIndicator;

import java.util.List;

public class HPDSProductDetailsActivity extends BaseActivity2 {

	private RelativeLayout backLayout;
	private RelativeLayout titleLayout;
	private ImageView imageView;
	private MyViewPager viewPager;

	public View.OnClickListener clickListener = new ProductDetailsClickListener(
			HPDSProductDetailsActivity.this);
	private String[] tabTitles = { "产品说明书", "图文详情" };
	private FragmentPagerAdapter pagerAdapter = null;
	private Fragment currentFragment = null;
	private List<String> pageUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the window takes focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_hpdsproduct_details);
		initViews();

	}

	private void initViews() {
		Bundle bundle = HPDSProductDetailsActivity.this.getIntent().getExtras();
		// The intent must carry extras with a serialised "data" list, and its entry at index i
		// feeds tab i.
		pageUrls = (List<String>) bundle.getSerializable("data");
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		pagerAdapter = new ProductPagerAdapter(
				HPDSProductDetailsActivity.this.getSupportFragmentManager());
		viewPager = (MyViewPager) findViewById(R.id.tab_pager);
		viewPager.setAdapter(pagerAdapter);

		TabPageIndicator tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		tabIndicator.setViewPager(viewPager);
	}

	class ProductPagerAdapter extends FragmentPagerAdapter {

		public ProductPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (pageUrls != null) {
				// getCount is 2, so pageUrls needs at least two entries or get throws
				// IndexOutOfBoundsException.
				return WebViewFragment.newInstance(pageUrls.get(position) + "");
			}
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside tabTitles. For example, position 1 gives 图文详情,
			// which toUpperCase leaves unchanged because it has no Latin letters.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}
	}
}
