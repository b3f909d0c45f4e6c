/*
 * GridView that measures itself at full content height, so all its rows show when it sits inside a
 * scrolling parent.
 */
package com.evredex.doctor.choosepicture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class SquareGridView extends GridView {

	public SquareGridView(Context context) {
		super(context);
	}
	
	public SquareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the largest size is shifted right by
        // two to fit beside it.
        int expandSpec = View.MeasureSpec.makeMeasureSpec( 
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
	
}
