package com.evredex.doctor.adapter;

import android.content.Context;

import java.util.List;

/** The disease index: groups (typename, children) of entries (typename, id), as in EncyclopediaExpandableAdapter. */
public class SymptomIndexAdapter extends EncyclopediaExpandableAdapter {

	public SymptomIndexAdapter(Context context) {
		super(context);
	}

	public void setItems(List groups) {
		setGroups(groups);
	}
}
