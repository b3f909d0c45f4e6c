package com.evredex.doctor.component;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

/**
 * The waiting state of a screen: the app's loading layout with its icon turning once every
 * 700 ms, built in code.
 */
public class LoadingView extends LinearLayout {
	public LoadingView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, this, true);
		((TextView) findViewById(R.id.btn_unbind_tips)).setText(R.string.views_loading);
		RotateAnimation spin = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		spin.setDuration(700);
		spin.setRepeatCount(Animation.INFINITE);
		spin.setInterpolator(new LinearInterpolator());
		findViewById(R.id.progressbar_wait_server_answer).startAnimation(spin);
	}
}
