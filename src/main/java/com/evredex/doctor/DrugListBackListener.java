/*
 * Click handler that finishes the drug list activity only when the clicked view's id is rel_back;
 * clicks from any other view do nothing.
 */
package com.evredex.doctor;

import android.view.View;

class DrugListBackListener implements View.OnClickListener {
    
    final HPDSTheDrugListActivity activity;
    
    
    
    
    DrugListBackListener(HPDSTheDrugListActivity activity) {
        this.activity = activity;
    }
    
    
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rel_back:
            activity.finish();
            break;
        }
    }
}
