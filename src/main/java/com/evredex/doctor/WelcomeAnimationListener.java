package com.evredex.doctor;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Animation callbacks for WelcomeActivity: the animation ending hands on to the next screen.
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
		activity.onWelcomeEnd();
	}

	/**
	 * 重复
	 */
	public void onAnimationRepeat(Animation animation) {
	}
}
