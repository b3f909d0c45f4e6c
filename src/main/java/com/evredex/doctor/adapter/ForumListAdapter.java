package com.evredex.doctor.adapter;

import android.content.Context;

/** The posts of one forum: the article rows of ShareListAdapter (litpic, title, description, pubdate, id…). */
public class ForumListAdapter extends ShareListAdapter {

	public ForumListAdapter(Context context) {
		super(context);
	}
}
