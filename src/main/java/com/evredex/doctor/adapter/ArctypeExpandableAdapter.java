package com.evredex.doctor.adapter;

import android.content.Context;

/** The arctype groups of one id: the same groups and rows as EncyclopediaExpandableAdapter. */
public class ArctypeExpandableAdapter extends EncyclopediaExpandableAdapter {

	public ArctypeExpandableAdapter(Context context) {
		super(context);
	}
}
