/*
 * Shows the arctype entries for one id as an expandable list with every group opened. newInstance
 * stores the id, and onCreate builds the adapter and calls reload. createRequest sends that id to
 * evredex.arctype.getAllArctypes, createStatusView supplies a view for each status, and
 * onDataLoaded fills the adapter from the response's info list.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.ArctypeExpandableAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class ArctypeByIdFragment extends AbstractStatusFragment {
    private ArctypeExpandableAdapter arctypeAdapter;
    private ExpandableListView listView = null;
    private String arctypeId = null;
    
    /**
     * The id is held in a plain field rather than in fragment arguments, so it is set only when
     * the fragment is made through newInstance.
     */
    public static Fragment newInstance(String arctypeId) {
        ArctypeByIdFragment fragment = new ArctypeByIdFragment();
        fragment.arctypeId = arctypeId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arctypeAdapter = new ArctypeExpandableAdapter(getActivity());
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    protected View createStatusView(Status status) {
        View contentView = null;
        switch (status) {
        case STATUS_NODATA:
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
            break;
        case STATUS_NONETWORK:
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
            break;
        case STATUS_WAITANSWER:
            contentView = new LoadingView(getActivity());
            break;
        case STATUS_CONTENTOK:
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_symptoms_of_drug, null);
            // listView is assigned only in this branch, so onDataLoaded needs the content view to
            // have been built first.
            listView = (ExpandableListView) contentView.findViewById(R.id.listview);
            break;
        // Any other status yields a null view.
        default:
        }
        return contentView;
    }

    @Override
    protected ApiRequest createRequest() {
        String requestTag = String.format(getClass().getSimpleName());
        ApiRequest request = new ApiRequest("evredex.arctype.getAllArctypes", requestTag);
        request.setPageable(false);
        request.addParam("id", arctypeId);
        request.setNeedSign(false);
        return request;
    }
    
    @Override
    protected void onDataLoaded(Map<String, Object> data) {
        List<Map> infoList = (List) data.get("info");
        int count = infoList.size();
        
        arctypeAdapter.setGroups(infoList);
        listView.setAdapter(arctypeAdapter);
        // Every group index from 0 to size-1 is expanded after the adapter is set; a list of 3
        // groups opens groups 0, 1 and 2 with their children visible.
        for (int i = 0; i < infoList.size(); i++) {
            listView.expandGroup(i);
        }
    }
}
