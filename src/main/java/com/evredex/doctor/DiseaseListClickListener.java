/*
 * Click handler for the disease list header. The back view finishes the activity, the
 * classification view toggles the activity's menu drawer, and any other view id is ignored.
 */
package com.evredex.doctor;

import android.view.View;

class DiseaseListClickListener implements View.OnClickListener {
    
    final HPDSTheListOfDiseasesActivity activity;
    
    
    
    DiseaseListClickListener(HPDSTheListOfDiseasesActivity activity) {
        this.activity = activity;
    }
    
    
    
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.rel_back:
            activity.finish();
            break;
        case R.id.rel_classification:
            //切换显示和隐藏
            activity.menuDrawer.toggleMenu();
            break;
        }
    }
}
