/*
 * Horizontal row of ImageView dots marking the current page. setDotStyle, setBackground and
 * setMargin only store values, so they take effect at the next setDotCount, which rebuilds every
 * dot from them. Each dot starts disabled and only the current one is enabled, so the drawable's
 * enabled state is what marks the current dot; setCurrentDot moves that flag.
 */
package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evredex.doctor.util.DensityUtil;

public class DotIndicatorView extends LinearLayout {

	/**
	 * Index of the enabled dot. It survives setDotCount rebuilds, so it can point past the
	 * children after a rebuild with fewer dots.
	 */
	private int currentDot = 0;
	private int dotHeight = 0;
	private int dotWidth = 0;
	private int dotMargin = 0;
	private int dotDrawable ;
	private Context context = null;

	public DotIndicatorView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public DotIndicatorView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		init();
	}

	/**
	 * 初始化dot的基本数据
	 */
	private void init() {
		currentDot = 0;
		// Default dot size is 6.5dp, converted to pixels for the screen density.
		dotHeight = DensityUtil.dip2px(context, 6.5f);
		dotWidth = DensityUtil.dip2px(context, 6.5f);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		setLayoutParams(params);
		setOrientation(LinearLayout.HORIZONTAL);
		
	}

	/**
	 * 设置dot的样式
	 * 
	 * @param resId
	 *            drawable的资源id
	 * @param width
	 *            dot的宽
	 * @param height
	 *            dot的高
	 */
	public void setDotStyle(int resId, int width, int height) {
		this.dotDrawable = resId;
		this.dotHeight = height;
		this.dotWidth = width;
	}

	public void setBackground(int id) {
		this.dotDrawable = id;
	}

	/**
	 * 设置dot之间的间隔
	 */
	public void setMargin(int margin) {
		this.dotMargin = margin;
	}

	/**
	 * 设置当前dot
	 */
	public void setCurrentDot(int index) {
		// Out-of-range indexes and the index that is already current are ignored.
		if (index < 0 || index >= getChildCount())
			return;
		if (currentDot == index)
			return;
		getChildAt(index).setEnabled(true);
		// This guard is needed because the stored index may lie past the children after a rebuild
		// with fewer dots.
		if (currentDot < getChildCount())
			getChildAt(currentDot).setEnabled(false);
		currentDot = index;
	}

	/**
	 * 设置要显示的dot总数
	 */
	public void setDotCount(int i) {
		removeAllViews();
		// Zero or one page shows no dots at all, and setCurrentDot then has no children to act on.
		if (i <= 1)
			return;
		for (int index = 0; index < i; index++) {
			LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = params.rightMargin = dotMargin;
			params.width = dotWidth;
			params.height = dotHeight;
			ImageView imageview = new ImageView(context);
			imageview.setLayoutParams(params);
			imageview.setBackgroundResource(dotDrawable);
			imageview.setEnabled(false);
			this.addView(imageview);
		}
		int count = getChildCount();
		// Re-enables the remembered dot. For example, currentDot 2 with 4 new dots enables the
		// third dot, while with 2 dots none is enabled.
		if (count > 0 && currentDot < count)
			getChildAt(currentDot).setEnabled(true);
	}
}
