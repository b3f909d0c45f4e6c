package com.evredex.doctor.adapter;

import android.content.Context;

/** Article rows that open the article (ThisPaperClickListener): the rows of ShareListAdapter. */
public class ThisPaperAdapter extends ShareListAdapter {

	public ThisPaperAdapter(Context context) {
		super(context);
	}
}
