/*
 * Pages through the picked photos in a ViewPager. It builds one ImageView per copied bitmap and
 * hands that list to an adapter that reports every page as changed. Page changes and the three
 * buttons go to listener objects that are given this activity.
 */
package com.evredex.doctor.choosepicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evredex.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview of the picked photos, starting at the "ID" extra: delete works on copies of
 * ImageSelection's lists, which done commits and back leaves unchanged.
 */
public class PhotoActivity extends Activity {
	Intent intent;
	int currentIndex;
	/**
	 * Field initializers run when the activity object is constructed, before onCreate. These lines
	 * snapshot ImageSelection at that moment, so removing entries here leaves the shared lists
	 * untouched.
	 */
	int selectedCount = ImageSelection.index;
	List<Bitmap> photoNames = new ArrayList<Bitmap>(ImageSelection.bitmaps);
	List<String> photoPaths = new ArrayList<String>(ImageSelection.paths);
	List<String> deletedNames = new ArrayList<String>();
	List<View> photoViews = new ArrayList<View>();
	ViewGroup indicatorLayout;
	PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		for (Bitmap bitmap : photoNames) {
			ImageView view = new ImageView(this);
			view.setImageBitmap(bitmap);
			photoViews.add(view);
		}
		indicatorLayout = (ViewGroup) findViewById(R.id.lay_photo_indicator);
		// setViews keeps this list itself, not a copy, so views removed from photoViews drop out
		// of the pager once it is notified.
		pagerAdapter.setViews(photoViews);
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager_photo);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PhotoPageListener(this));
		// A missing "ID" extra starts on the first photo. The adapter is already set here, so
		// setCurrentItem has pages to move to.
		currentIndex = getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(currentIndex);
		findViewById(R.id.photo_bt_exit).setOnClickListener(new PhotoSendListener(this));
		findViewById(R.id.photo_bt_del).setOnClickListener(new PhotoDeleteListener(this));
		findViewById(R.id.photo_bt_enter).setOnClickListener(new PhotoDoneListener(this));
	}

	/** One page per photo view; pages are rebuilt whenever the list changes. */
	static class PhotoPagerAdapter extends PagerAdapter {
		private List<View> views;

		void setViews(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			// views must be set before the pager gets this adapter, or this line throws
			// NullPointerException.
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each view is attached here and detached in destroyItem. The two must stay paired,
			// because adding a view that still has a parent throws.
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, which is
			// how a deletion reaches the screen.
			return POSITION_NONE;
		}
	}
}
