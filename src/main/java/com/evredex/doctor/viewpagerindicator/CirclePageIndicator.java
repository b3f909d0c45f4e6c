package com.evredex.doctor.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots, one per page of the pager, the current one solid; it follows the pager's pages
 * and its adapter's count.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager pager;
	private int current;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				requestLayout();
				invalidate();
			}
		});
		current = pager.getCurrentItem();
		requestLayout();
	}

	private int count() {
		return pager == null ? 0 : pager.getAdapter().getCount();
	}

	/** Dots are 2 radii wide with 1 radius between them. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (count() * 3 * radius) + getPaddingLeft() + getPaddingRight();
		int height = (int) (3 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = count();
		float x = (getWidth() - (3 * n - 1) * radius) / 2 + radius, y = getHeight() / 2f;
		for (int i = 0; i < n; i++) {
			paint.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
			canvas.drawCircle(x + i * 3 * radius, y, radius, paint);
		}
	}

	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
