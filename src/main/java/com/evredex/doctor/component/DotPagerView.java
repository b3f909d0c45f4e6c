/*
 * Compound view that inflates a layout holding a MyViewPager and a PagerIndicator. Through
 * DotPageListener it keeps the indicator's current dot and curPage in step with the pager. Callers
 * set an adapter first and then call selectPage, which sizes the indicator from the adapter's
 * count before moving the pager. setGestureDetector lets an outside detector observe the pager's
 * touches.
 */
package com.evredex.doctor.component;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evredex.doctor.R;
import com.evredex.doctor.util.DensityUtil;

public class DotPagerView extends LinearLayout {
	private LayoutInflater inflater;
	private ViewGroup container;
	private MyViewPager pager;
	private int pageCount;
	private DotPageListener pageListener = new DotPageListener();
	private PagerIndicator indicator;
	private int curPage = 0;
	private int dotWidth = 0;
	private int dotHeight = 0;
	private boolean indicatorEnabled = true;
	private Handler handler = null;

	GestureDetector gestureDetector;

	private Context context;

	public DotPagerView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public DotPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public DotPagerView(Context context, LayoutParams params) {
		super(context);
		this.context = context;
		this.setLayoutParams(params);
		init();
	}

	public int getCurPage() {
		return curPage;
	}

	/*
	 * 初始化视图
	 */
	private void init() {
		// Dot sizes of 10dp are converted to pixels and stored here; this class does not pass them
		// to the indicator.
		dotWidth = DensityUtil.dip2px(context, 10.0F);
		dotHeight = DensityUtil.dip2px(context, 10.0F);
		 LayoutInflater.from(context).inflate(R.layout.layout_view_page,
				 this, true);
		pager = (MyViewPager) findViewById(R.id.guidePages);
		pager.setmPager(pager);
		pager.setOnPageChangeListener(pageListener);
		indicator = (PagerIndicator) findViewById(R.id.DotIndicator);
	}

	public void setEnableIndicator(boolean enabled) {
		this.indicatorEnabled = enabled;
	}

	public void setIndicatorDrawable(int resId) {
		indicator.setBackground(resId);
	}

	public void setAdapter(PagerAdapter adapter) {
		pager.setAdapter(adapter);
	}

	class DotPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// When the indicator is disabled the dots stop following the pager, but curPage is
			// still updated.
			if (indicatorEnabled)
				indicator.setCurrentDot(arg0);
			curPage = arg0;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	public void selectPage(int i) {
		// An adapter must already be set. The dots are rebuilt on every call, so each call
		// recreates them rather than reusing them.
		indicator.setDotCount(pager.getAdapter().getCount());
		pager.setCurrentItem(i);
	}

	public void setGestureDetector(GestureDetector detector) {
		this.gestureDetector = detector;
		// A new touch listener is installed on each call. That listener calls gestureDetector
		// directly, which is why the field is assigned first.
		pager.setOnTouchListener(new DotPagerTouchListener(this));

	}
}
