/*
 * Keeps the category list to one open group. When a group expands, it walks all groups of the
 * owner's adapter and collapses each other group, as long as the group at groupPosition reports
 * itself expanded.
 */
package com.evredex.doctor.fragment;

import android.widget.ExpandableListView;

/**
 * 分类手风琴监听器。
 */
class CategoryExpandListener implements ExpandableListView.OnGroupExpandListener {

	/**
	 * 所属对象。
	 */
	final DrugCategoryFragment owner;
	
	/**
	 * 构造函数。
	 * @param _owner 所属对象。
	 */
	CategoryExpandListener(DrugCategoryFragment _owner) {
		owner = _owner;
	}
	
    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < owner.adapter.getGroupCount(); i++) {
            if (i != groupPosition) {
                if (owner.listView.isGroupExpanded(groupPosition)) {
                    owner.listView.collapseGroup(i);
                }
            }
        }
    }
	
}
