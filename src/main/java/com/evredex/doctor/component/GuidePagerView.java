/*
 * Banner-style pager view that inflates a layout with a MyViewPager and a PagerIndicator and sizes
 * the pager to the full screen width at a fixed aspect ratio. GuidePageListener keeps the
 * indicator dot and curPage in step with the pager. selectPage casts the adapter to
 * BannerPagerAdapter, so setAdapter must be given one before selectPage is called.
 * setGestureDetector lets an outside detector watch the pager's touches.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.BannerPagerAdapter;
import com.evredex.doctor.util.DensityUtil;

public class GuidePagerView extends LinearLayout {

	private LayoutInflater inflater;
	private ViewGroup container;
	private MyViewPager pager;
	private int pendingIndex;
	private GuidePageListener pageListener = new GuidePageListener();
	private int curPage = 0;
	private int scrollState = 0;
	private int tempIndex = 0;
	private boolean indicatorEnabled = true;
	private PagerIndicator indicator;
	private TextView titleView;
	private ProgressBar progressBar;
	private Handler handler = null;
	
	GestureDetector gestureDetector;
	
	private Context context;

	public GuidePagerView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public GuidePagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/*
	 * 初始化视图
	 */
	private void init() {
		LayoutInflater.from(context).inflate(R.layout.layout_xlistview_pager, this, true);
		pager = (MyViewPager) findViewById(R.id.xlistview_guidePages);
		
		// The cast requires the pager's parent in the inflated layout to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pager.getLayoutParams();
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		params.width = screenWidth + 0;
		// Height is width divided by 2.2222, a ratio of about 9:20; for example, a 1080px-wide
		// screen gives 1080 / 2.2222 ≈ 486px after truncation.
		params.height = (int)(params.width / 2.2222f);
		pager.setLayoutParams(params);
		pager.setmPager(pager);
		pager.setOnPageChangeListener(pageListener);
		pager.setIsOpen(true);
        indicator = (PagerIndicator) findViewById(R.id.xlistview_DotIndicator);
        indicator.setMargin(DensityUtil.dip2px(context, 0));
	}
	
	public void setEnableIndicator(boolean enabled){
		indicatorEnabled = enabled;
	}
	
	public void setIndicatorDrawable(int resId){
        indicator.setBackground(resId);
	}
	
	public void setAdapter(PagerAdapter adapter){
        pager.setAdapter(adapter);
	}
	
	class GuidePageListener implements ViewPager.OnPageChangeListener {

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
		public void onPageScrollStateChanged(int state) {
		}
	}
	
	public int getCurPage() {
		return curPage;
	}
	
	public void setGestureDetector(GestureDetector detector) {
		gestureDetector = detector;
        // A new touch listener is installed on each call. That listener calls gestureDetector
        // directly, which is why the field is assigned first.
        pager.setOnTouchListener(new GuidePagerTouchListener(this));
        
	}
	
	public void selectPage(int i){
		// Throws ClassCastException if another PagerAdapter type was set; the dot count is rebuilt
		// from the adapter on every call.
		BannerPagerAdapter adp=(BannerPagerAdapter)pager.getAdapter();
		indicator.setDotCount(adp.getCount());
		pager.setCurrentItem(i);
	}
}
