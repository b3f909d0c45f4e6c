/*
 * Animation callbacks for ExpandableTextView: on start they apply the view's stored start value to
 * its text view, and on end they clear the animation and lower the view's animating flag.
 */
package com.evredex.doctor.component;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
	final ExpandableTextView view;
	
	ExpandAnimationListener(ExpandableTextView view) {
		this.view = view;
	}

	public void onAnimationStart(Animation animation)
	{
		ExpandableTextView.applyAnimationStart(this.view.textView, this.view.animationStartValue);
	}

	public void onAnimationEnd(Animation animation)
	{
		this.view.clearAnimation();
		this.view.animating = false;
	}

	public void onAnimationRepeat(Animation animation)
	{
	}
}
