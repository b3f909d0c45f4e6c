/*
 * Pages through a product's pictures, making a fresh BigImageFragment for each page from the
 * stored list of maps.
 */
package com.evredex.doctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evredex.doctor.fragment.BigImageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A product's pictures: one BigImageFragment per item of img_lists, showing its "img_url". */
public class ProductImagePagerAdapter extends FragmentStatePagerAdapter {

	private List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();

	public ProductImagePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * The list is stored by reference, and the page count follows it, so after replacing it the
	 * caller must call notifyDataSetChanged for the pager to see the change.
	 */
	public void setImageList(List<Map<String, Object>> images) {
		this.images = images;
	}

	@Override
	public Fragment getItem(int position) {
		return BigImageFragment.newInstance("" + images.get(position).get("img_url"));
	}

	@Override
	public int getCount() {
		return images.size();
	}
}
