package com.evredex.doctor.adapter;

import android.content.Context;

/** A product's user comments: the rows of UserReviewAdapter. */
public class CommentListAdapter extends UserReviewAdapter {

	public CommentListAdapter(Context context) {
		super(context);
	}
}
