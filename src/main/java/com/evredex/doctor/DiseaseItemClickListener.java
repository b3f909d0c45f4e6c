/*
 * Click handler that opens HPDSConditionsForDetailsActivity for one disease row. It passes the
 * row's "cid" and "name" values from params as the "catid" and "name" extras, using the context of
 * the adapter's activity.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

class DiseaseItemClickListener implements View.OnClickListener {
    
    final HPDSSelfSxaminationActivity.ExaminationAdapter adapter;
    private final HashMap params;
    
    
    
    DiseaseItemClickListener(HPDSSelfSxaminationActivity.ExaminationAdapter packageListener, HashMap params) {
        adapter = packageListener;
        this.params = params;
    }
    
    
    
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity.context, HPDSConditionsForDetailsActivity.class);
        // Concatenating with "" turns any value into text. A missing key therefore gives the
        // string "null" rather than an absent extra.
        intent.putExtra("catid", params.get("cid")+"");
        intent.putExtra("name", params.get("name")+"");
        adapter.activity.context.startActivity(intent);    
    }
}
