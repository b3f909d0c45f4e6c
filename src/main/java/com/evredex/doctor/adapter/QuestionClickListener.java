/*
 * Opens the question details screen for the tapped question, passing its "id" as a string extra;
 * QuestionListAdapter sets it on the button of questions that have no description.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSAskForDetailsActivity;

import java.util.HashMap;

/**
 * 问题的点击事件
 */
class QuestionClickListener implements View.OnClickListener {
    final  QuestionListAdapter adapter;
    private final HashMap item;
    QuestionClickListener(QuestionListAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, HPDSAskForDetailsActivity.class);
        // A missing id is sent as the text "null".
        intent.putExtra("id", item.get("id") + "");
        adapter.context.startActivity(intent);
    }
}
