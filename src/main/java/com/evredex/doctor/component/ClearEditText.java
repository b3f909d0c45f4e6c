package com.evredex.doctor.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText showing a clear mark at its right end while it holds text; a tap on the mark empties
 * it.
 */
public class ClearEditText extends EditText {
	private Drawable clear;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		int size = (int) (getTextSize() * 1.2f);
		clear.setBounds(0, 0, size, size);
		onTextChanged(getText(), 0, 0, 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		// TextView's constructor calls this before the mark exists.
		if (clear == null) return;
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], text.length() > 0 ? clear : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight())
			setText("");
		return super.onTouchEvent(event);
	}
}
