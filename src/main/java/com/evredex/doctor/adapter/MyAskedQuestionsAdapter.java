package com.evredex.doctor.adapter;

import android.content.Context;

/** The questions the user asked: the rows of EncyclopediaAdapter2 (each map also carries "qid"). */
public class MyAskedQuestionsAdapter extends EncyclopediaAdapter2 {

	public MyAskedQuestionsAdapter(Context context) {
		super(context);
	}
}
