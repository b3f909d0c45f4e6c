/*
 * Opens the question detail screen when a row of DiseaseAskFragment's list is tapped, passing that
 * row's id as a string extra named "id".
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.HPDSAskForDetailsActivity;

import java.util.Map;

/**
 * question to details
 */
class AskItemClickListener implements AdapterView.OnItemClickListener {

    final DiseaseAskFragment fragment;
    AskItemClickListener(DiseaseAskFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map map = (Map) parent.getItemAtPosition(position); // the list's own header comes first
        // A position with no map behind it does nothing.
        if (map == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(),HPDSAskForDetailsActivity.class);
        // Concatenating with an empty string turns any id type into text, and a missing id is sent
        // as "null".
        intent.putExtra("id",""+map.get("id"));
        fragment.getActivity().startActivity(intent);
    }
}
