/*
 * Handles taps on HealthRecordFragment's three navigation rows by view id. The two "more" rows
 * open question or article keyword lists, using the fragment's statusText as the keyword. The
 * modify row opens the record editor with type "2" and recordMap. Views with any other id do
 * nothing.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evredex.doctor.HPDSEditMyHealthRecordActivity;
import com.evredex.doctor.HPDSQuestionKeywordListActivity;
import com.evredex.doctor.HPDSRelatedAticleskeywordListActivity;
import com.evredex.doctor.R;

class NavClickListener implements View.OnClickListener {
    final HealthRecordFragment owner;
    /**
     * Holds the last started Intent; each case builds a new one.
     */
    Intent intent;

    NavClickListener(HealthRecordFragment owner) {
        this.owner = owner;
        intent = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_more_related_problems:
                intent = new Intent();
                intent.setClass(owner.getActivity(), HPDSQuestionKeywordListActivity.class);
                // statusText is read at tap time, so it reflects the most recently loaded status,
                // or the default before any load.
                intent.putExtra("keyword", owner.statusText);
                owner.startActivity(intent);
                break;
            case R.id.rel_more_related_articles:
                intent = new Intent();
                intent.setClass(owner.getActivity(), HPDSRelatedAticleskeywordListActivity.class);
                intent.putExtra("keyword", owner.statusText);
                owner.startActivity(intent);
                break;
            case R.id.rel_modify_the_file:
                intent = new Intent(owner.getActivity(), HPDSEditMyHealthRecordActivity.class);
                Bundle bundle = new Bundle();
                // recordMap is a HashMap and so Serializable. Before any data loads, null is put.
                bundle.putSerializable("record", owner.recordMap);
                intent.putExtra("type", "2");
                intent.putExtras(bundle);
                owner.startActivity(intent);
                break;
        }
    }
}
