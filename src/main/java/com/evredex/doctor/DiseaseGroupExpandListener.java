/*
 * Expand handler for the disease list that records the newly expanded group in the adapter and
 * refreshes the list.
 */
package com.evredex.doctor;

import android.widget.ExpandableListView;

class DiseaseGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    
    final HPDSTheListOfDiseasesActivity activity;
    
    
    
    
    DiseaseGroupExpandListener(HPDSTheListOfDiseasesActivity activity) {
        this.activity = activity;
    }
    
    
    
    
    @Override
    public void onGroupExpand(int groupPosition){//列表展开事件的处理函数
        // For every index other than groupPosition, collapseGroup(i) runs whenever the list
        // reports groupPosition itself as expanded.
        for(int i=0;i<activity.adapter.getGroupCount();i++){
            if(i!=groupPosition){
                if(activity.listView.isGroupExpanded(groupPosition)){
                    activity.listView.collapseGroup(i);
                }
            }
        }
        activity.adapter.setExpandedGroup(groupPosition);
        activity.adapter.notifyDataSetChanged();
    }
}
