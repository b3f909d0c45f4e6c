package com.evredex.doctor.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evredex.doctor.R;

/**
 * Vertical strip of the letters A to Z and "#", each an equal share of the height. Touching or
 * sliding over a letter tells the listener that letter once and shows it in the overlay text
 * view until the finger lifts.
 */
public class SideBar extends View {
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public interface OnLetterChangedListener extends OnTouchingLetterChangedListener {
	}

	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener listener;
	private TextView overlay;
	private int chosen = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public void setTextView(TextView overlay) {
		this.overlay = overlay;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight() / (float) LETTERS.length();
		paint.setTextSize(h * 0.7f);
		for (int i = 0; i < LETTERS.length(); i++) {
			String s = LETTERS.substring(i, i + 1);
			paint.setColor(i == chosen ? getResources().getColor(R.color.views_accent) : Color.DKGRAY);
			canvas.drawText(s, (getWidth() - paint.measureText(s)) / 2, h * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int i = (int) (event.getY() / getHeight() * LETTERS.length());
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			overlay.setVisibility(INVISIBLE);
		} else if (i != chosen && i >= 0 && i < LETTERS.length()) {
			chosen = i;
			String s = LETTERS.substring(i, i + 1);
			listener.onTouchingLetterChanged(s);
			overlay.setText(s);
			overlay.setVisibility(VISIBLE);
		}
		invalidate();
		return true;
	}
}
