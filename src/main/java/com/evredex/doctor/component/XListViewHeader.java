/*
 * Header for a list whose visible height is set by the caller through setVisiableHeight. The
 * inflated container starts at 0 height, and bottom gravity keeps its content at the lower edge as
 * it grows. setState shows a spinning progress image only in STATE_LOADING and switches the hint
 * text for each state. It remembers the last state, so a repeated call does nothing.
 */
package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

public class XListViewHeader extends LinearLayout {
	private TextView hintView;
	private Animation upAnimation;
	private Animation downAnimation;
	private final int maxHeight=180;
	private RotateAnimation rotateAnimation;
	/**
	 * Starts as STATE_NORMAL, so a first setState(STATE_NORMAL) returns early and keeps the
	 * layout's own hint text.
	 */
	private int state = STATE_NORMAL;
	private LinearLayout container;
	private ImageView progressView;
	private ImageView arrowView;
	
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	public XListViewHeader(Context context) {
		super(context);
		init(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	private void init(Context context){
		// Zero initial height keeps the header collapsed until setVisiableHeight is called.
		LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		container=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_xlistview_header, null);
		addView(container,lp);
		setGravity(Gravity.BOTTOM);
		hintView=(TextView)container.findViewById(R.id.xlistview_header_hint_textview);
		// Looked up from this view rather than from container; it is found either way because
		// container is already a child.
		progressView=(ImageView)findViewById(R.id.xlistview_header_progressbar);
		rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(700);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
		progressView.setAnimation(rotateAnimation);
	}

	
	public void setState(int state) {
		// Repeated states return here, so the animation is not restarted and the text is not reset
		// on each call.
		if (state == this.state) return ;
		if (state == STATE_LOADING) {
			
			progressView.setVisibility(View.VISIBLE);
			
			rotateAnimation.start();
		} else {
			progressView.setVisibility(View.INVISIBLE);
			rotateAnimation.cancel();
		}
		
		switch(state){
		case STATE_NORMAL:
			
			hintView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			if (this.state != STATE_READY) {
				hintView.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_LOADING:
			
			hintView.setText(R.string.xlistview_header_hint_loading);
			break;
		}
		
		this.state = state;
	}
	
	public void setProgressBarDrawable(int drawableId){
		progressView.setImageResource(drawableId);
	}

	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0; for example, -20 collapses the header.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams)container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Returns the laid-out height, which can differ from the last setVisiableHeight value
		// until the next layout pass.
		return container.getHeight();
	}
}
