package com.evredex.doctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evredex.doctor.fragment.TrendImageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Banner pages: one TrendImageFragment per item, showing its "litpic" image. Taps read the item's
 * "type" and "url" through getMap.
 */
public class BannerPagerAdapter extends FragmentStatePagerAdapter {

	private List<Map> items = new ArrayList<Map>();

	public BannerPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setItems(List items) {
		this.items = items;
	}

	/** The item on page position, or null when there is none. */
	public Map getMap(int position) {
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public Fragment getItem(int position) {
		return TrendImageFragment.newInstance("" + items.get(position).get("litpic"));
	}

	@Override
	public int getCount() {
		return items.size();
	}
}
