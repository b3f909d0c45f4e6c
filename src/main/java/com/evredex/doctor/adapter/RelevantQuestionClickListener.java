/*
 * Opens the question details screen for a tapped related question, passing its "id" as a string
 * extra.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSAskForDetailsActivity;

import java.util.HashMap;

/**
 * 相关问题的点击事件
 */
class RelevantQuestionClickListener implements View.OnClickListener {
    final  RelevantQuestionAdapter adapter;
    private final HashMap item;
    RelevantQuestionClickListener(RelevantQuestionAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, HPDSAskForDetailsActivity.class);
        intent.putExtra("id", item.get("id") + "");
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
