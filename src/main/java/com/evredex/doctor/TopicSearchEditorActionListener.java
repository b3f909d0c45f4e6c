/*
 * Starts a drug search from the topic screen's search box: any editor action with non-empty text
 * opens HPDSDrugSearchActivity with that text as keyword.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

class TopicSearchEditorActionListener implements TextView.OnEditorActionListener {
    final HPDSExpandableSpecialTopicsActivity activity;

    TopicSearchEditorActionListener(HPDSExpandableSpecialTopicsActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keyword = activity.searchEdit.getText().toString();
        if (!keyword.equals("")) {
            Intent intent = new Intent(activity, HPDSDrugSearchActivity.class);
            intent.putExtra("keyword", keyword);
            activity.startActivity(intent);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
