/*
 * Switches the product list when a topic row is tapped. It marks the row as selected in the
 * adapter, reads the row's cate_id, and puts a new GoodsListFragment for it into R.id.framelayout.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.fragment.GoodsListFragment;

import java.util.Map;

class TopicItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HPDSExpandableSpecialTopicsActivity activity;

    TopicItemClickListener(HPDSExpandableSpecialTopicsActivity activity) {
        this.activity = activity;
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // A negative row id skips the whole update.
        if (id >= 0) {
            activity.adapter.setSelectedPosition(pos);
            activity.adapter.notifyDataSetInvalidated();
            activity.currentTopic = "" + ((Map<String, Object>) activity.children.get(pos)).get("cate_id");
            activity.transaction = activity.getSupportFragmentManager().beginTransaction();
            activity.transaction.replace(R.id.framelayout, GoodsListFragment.newInstance(activity.currentTopic));
            // commitAllowingStateLoss lets the replace run even after the activity's state was
            // saved, at the cost of it being lost on restore.
            activity.transaction.commitAllowingStateLoss();
        }
    }
}
