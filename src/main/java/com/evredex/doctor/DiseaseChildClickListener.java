/*
 * Child-click handler for the disease list. It looks up the tapped child's map in the activity's
 * adapter and, when one exists, opens HPDSTheDrugListActivity.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.HashMap;

class DiseaseChildClickListener implements ExpandableListView.OnChildClickListener {
    
    final HPDSTheListOfDiseasesActivity activity;
    
    
    
    
    DiseaseChildClickListener(HPDSTheListOfDiseasesActivity activity) {
        this.activity = activity;
    }
    
    
    
    
    @Override
    @SuppressWarnings("unchecked")
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition, long id) {  
        // The cast to HashMap is checked at runtime, so a child of another type fails here with
        // ClassCastException; only the key and value types go unchecked.
        HashMap<String,String> child = (HashMap<String,String>)activity.adapter.getChild(groupPosition, childPosition);  
          
        if(child==null)
            return false;  
        else{  
            // 处理该子节点  
        	Intent intent = new Intent();
            intent.setClass(activity, HPDSTheDrugListActivity.class);
            // No data from the child is put into the Intent, and both paths end by returning
            // false.
            activity.startActivity(intent);
        }
   
        //返回 true 表示该函数已被处理  
        return false;  
    }     
}
