package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library's (jfeinstein) SlidingMenu view: a frame holding the
 * content and, over it, the menu ("behind" view). Showing the menu lays it over the content on the
 * mode's side, leaving the behind offset of content uncovered. There is no dragging, so the touch
 * modes change nothing, and no shadow, fade or scroll scale is drawn.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout content;
	private final FrameLayout behind;
	private int mode = LEFT;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		behind = new FrameLayout(context);
		behind.setClickable(true);
		behind.setVisibility(GONE);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view);
	}

	public void setMode(int mode) {
		this.mode = mode;
		placeBehind();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		placeBehind();
	}

	private void placeBehind() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (mode == RIGHT) {
			params.leftMargin = behindOffset;
		} else {
			params.rightMargin = behindOffset;
		}
		behind.setLayoutParams(params);
	}

	public void setTouchModeAbove(int touchMode) {
	}

	/** The same as {@link #setTouchModeAbove}. */
	public void setTouchMode(int touchMode) {
		setTouchModeAbove(touchMode);
	}

	public void setShadowDrawable(int resId) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setFadeEnabled(boolean fade) {
	}

	public void setBehindScrollScale(float scale) {
	}

	/** toggle: shows the menu, or the content if the menu is showing. */
	public void b() {
		behind.setVisibility(behind.getVisibility() == VISIBLE ? GONE : VISIBLE);
	}

	/** showContent: hides the menu. */
	public void e() {
		behind.setVisibility(GONE);
	}
}
