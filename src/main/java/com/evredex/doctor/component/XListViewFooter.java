/*
 * Footer for a list that shows either a hint text or a spinning loading icon. setState maps the
 * three STATE_ constants onto that choice and runs a repeating rotation only while loading. The
 * margin and height helpers change the inflated content view's layout params, so a caller can
 * stretch, collapse or restore the footer.
 */
package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

public class XListViewFooter extends LinearLayout {
	private Context context;

	private View contentView;
	private TextView hintView;
	private ImageView loadingView;
	private View progressView;
	private RotateAnimation rotateAnimation;
	
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	public XListViewFooter(Context context) {
		super(context);
		init(context);
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Any value other than STATE_READY or STATE_LOADING falls through to the normal hint.
	 */
	public void setState(int state) {
		// Both views are hidden first so that each branch shows only its own view.
		hintView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			rotateAnimation.cancel();
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			// While loading, the hint stays invisible and only the progress view is shown.
			progressView.setVisibility(View.VISIBLE);
			rotateAnimation.start();
		} else {
			rotateAnimation.cancel();
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}
	
	public void setBottomMargin(int height) {
		// Negative heights are ignored rather than clamped, so the previous margin stays in place.
		if (height < 0) return ;
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/**
	 * showHint and showProgress use GONE, unlike setState's INVISIBLE, so the hidden view also
	 * gives up its space.
	 */
	public void showHint(){
		hintView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}
	
	public void showProgress(){
		hintView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
	}

	public void hide(){
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		// A height of 0 collapses the content while the footer stays attached; show restores
		// WRAP_CONTENT.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}
	
	public void show(){
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
	
	private void init(Context context) {
		this.context = context;
		// The layout is inflated without a parent, so its root gets explicit MATCH_PARENT by
		// WRAP_CONTENT params once added.
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.layout_xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));				
		
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
		loadingView = (ImageView) progressView.findViewById(R.id.xlistview_footer_loading);
		// One turn from 0 to 359 degrees about the view's center every 700 ms, repeating without
		// end at constant speed.
		rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(700);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
		loadingView.setAnimation(rotateAnimation);

		hintView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);	
	}
	
	public void setProgressBarDrawable(int drawableId){
		loadingView.setImageResource(drawableId);
	}
}
