/*
 * Lists arctype categories in an expandable list with every group opened, loaded once when the
 * fragment is created. createRequest calls evredex.arctype.getArctypes with no parameters and the
 * request's default paging and signing. createStatusView maps each status to a view, and
 * onDataLoaded hands the info list to an EncyclopediaExpandableAdapter.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.EncyclopediaExpandableAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class ArctypeListFragment extends AbstractStatusFragment {
    private EncyclopediaExpandableAdapter arctypeAdapter;
    private ExpandableListView listView = null;
    private EditText searchBox;

    /**
     * Takes no arguments; all content comes from the request.
     */
    public static Fragment newInstance() {
        ArctypeListFragment fragment = new ArctypeListFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arctypeAdapter = new EncyclopediaExpandableAdapter(getActivity());
        // reload runs in onCreate, not onResume, so coming back to this fragment does not fetch
        // again.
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
            // listView exists only after the content view is built for STATUS_CONTENTOK, which
            // onDataLoaded relies on.
            listView = (ExpandableListView) contentView.findViewById(R.id.listview);
            break;
        default:
        }
        return contentView;
    }

    @Override
    protected ApiRequest createRequest() {
        String requestTag = String.format(getClass().getSimpleName());
        ApiRequest request = new ApiRequest("evredex.arctype.getArctypes", requestTag);
        return request;
    }

    @Override
    protected void onDataLoaded(Map<String, Object> data) {
        List<Map> infoList = (List) data.get("info");
        // A response without info leaves the list untouched instead of failing.
        if (infoList != null) {
            int count = infoList.size();

            arctypeAdapter.setGroups(infoList);
            listView.setAdapter(arctypeAdapter);
            // Every group is expanded; with 4 groups, indices 0 to 3 are opened in turn.
            for (int i = 0; i < infoList.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }
}
