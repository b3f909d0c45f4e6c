/*
 * Measures the text twice on a relayout. The first pass is uncapped to learn the full height and
 * line count; when the text runs past the limit and is collapsed, a second pass clips it with the
 * toggle shown and records the collapsed height. A click flips the state and animates the view's
 * own layout height between the recorded heights, fading the text up from animationStartValue. The
 * animating flag blocks touches meanwhile, and an ExpandAnimationListener gets the animation's
 * events.
 */
package com.evredex.doctor.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

/**
 * Text shown to MAX_COLLAPSED_LINES lines with a toggle below it that expands it to its full
 * height and collapses it again, animated. The toggle shows only when the text is longer.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
	private static final int MAX_COLLAPSED_LINES = 3;
	private static final int DURATION = 300;

	TextView textView;
	/** Text alpha at the start of a toggle, rising to 1 as it runs. */
	float animationStartValue = 0.7f;
	boolean animating;
	int marginBetweenTextAndBottom;
	private final TextView toggle;
	private boolean relayout, collapsed = true;
	private int collapsedHeight, fullTextHeight;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		textView = new TextView(context);
		toggle = new TextView(context);
		toggle.setText(R.string.views_expand);
		toggle.setTextColor(getResources().getColor(R.color.views_accent));
		toggle.setGravity(Gravity.RIGHT);
		toggle.setOnClickListener(this);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Empty text hides the whole view. */
	public void setText(CharSequence text) {
		// Flags the next onMeasure to recompute both heights for the new text.
		relayout = true;
		textView.setText(text);
		setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	/** Touches are held back while a toggle runs. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return animating;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!relayout || getVisibility() == GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		relayout = false;
		toggle.setVisibility(GONE);
		// Lifting the line cap first lets this pass report the true line count and full height.
		textView.setMaxLines(Integer.MAX_VALUE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Text within the limit keeps the toggle hidden, and this first measure stands.
		if (textView.getLineCount() <= MAX_COLLAPSED_LINES) return;
		fullTextHeight = textView.getMeasuredHeight();
		// When expanded, the text stays uncapped and only the toggle is added back.
		if (collapsed) textView.setMaxLines(MAX_COLLAPSED_LINES);
		toggle.setVisibility(VISIBLE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (collapsed) {
			// collapsedHeight is the whole view with the toggle, measured after the cap. It
			// becomes the animation's end height when collapsing again.
			textView.post(new ExpandHeightRunnable(this));
			collapsedHeight = getMeasuredHeight();
		}
	}

	public void onClick(View v) {
		collapsed = !collapsed;
		toggle.setText(collapsed ? R.string.views_expand : R.string.views_collapse);
		animating = true;
		final int start = getHeight();
		// Expanding adds the clipped part of the text to the current height. For example, start
		// 200, full text 400 and shown text 120 give 200 + 400 - 120 = 480.
		final int end = collapsed ? collapsedHeight : start + fullTextHeight - textView.getHeight();
		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float t, Transformation tr) {
				// Height moves linearly with t. With start 200 and end 480, t = 0.5 gives 340.
				int height = (int) ((end - start) * t + start);
				// The text is capped at the current height less the margin kept below it.
				textView.setMaxHeight(height - marginBetweenTextAndBottom);
				applyAnimationStart(textView, animationStartValue + t * (1f - animationStartValue));
				getLayoutParams().height = height;
				requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				// Returning true tells the framework that the view's bounds change while the
				// animation runs.
				return true;
			}
		};
		animation.setDuration(DURATION);
		animation.setFillAfter(true);
		animation.setAnimationListener(new ExpandAnimationListener(this));
		// Clearing any running toggle first keeps two animations from writing the layout height at
		// once.
		clearAnimation();
		startAnimation(animation);
	}

	/**
	 * Sets the alpha directly; the animation calls this on every frame.
	 */
	static void applyAnimationStart(View view, float alpha) {
		view.setAlpha(alpha);
	}
}
