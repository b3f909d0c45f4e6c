package com.evredex.doctor;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Animation callbacks for WelcomeActivity; all three are empty, so the animation ending triggers
 * nothing here.
 */
class WelcomeAnimationListener implements AnimationListener{

	final WelcomeActivity activity;

	WelcomeAnimationListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 动画开始
	 */
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * 动画结束
	 */
	public void onAnimationEnd(Animation animation) {
	}

	/**
	 * 重复
	 */
	public void onAnimationRepeat(Animation animation) {
	}
}
