/*
 * Shows the disease index as an expandable list with every group opened. onCreate sends the
 * request once and createStatusView builds the list view for STATUS_CONTENTOK. onDataLoaded then
 * hands the "info" entries to the adapter and expands one group per entry.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.SymptomIndexAdapter;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 药品症状Fragment.
 */
public class DrugSymptomsFragment extends AbstractStatusFragment {

    private EditText searchInput;
    private SymptomIndexAdapter indexAdapter;
    private ExpandableListView indexList = null;

    /**
     * 工厂方法
     * @return Fragment
     */
    public static Fragment newInstance() {
        DrugSymptomsFragment f = new DrugSymptomsFragment();
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        indexAdapter = new SymptomIndexAdapter(getActivity());
        // Loading starts once, in onCreate; with no reload on resume, the index is fetched only
        // when the fragment is created.
        reload();

    }

    @Override
    protected View createStatusView(final Status status) {
        View ret = null;
        switch (status) {
            case STATUS_NODATA:
                ret = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
                break;
            case STATUS_NONETWORK:
                ret = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
                break;
            case STATUS_WAITANSWER:
                ret = new com.evredex.doctor.component.LoadingView(getActivity());
                break;
            case STATUS_CONTENTOK:

                ret = LayoutInflater.from(getActivity()).
                        inflate(R.layout.layout_hpds_symptoms_of_drug, null);

                // Assigned here and used by onDataLoaded, so the content view must be built before
                // data arrives.
                indexList = (ExpandableListView) ret.findViewById(R.id.listview);

                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    protected ApiRequest createRequest() {
        String tag = String.format(this.getClass().getSimpleName());
        // The request carries no parameters, and its tag is the simple class name.
        ApiRequest request = new ApiRequest("evredex.ask.getDiseaseIndex", tag);
        return request;
    }

    @Override
    protected void onDataLoaded(Map<String, Object> data) {

        // The "info" value is cast to a list of maps; each entry becomes one index group.
        List<Map<String, Object>> info = (List<Map<String, Object>>) data.get("info");

        int total = info.size();

        indexAdapter.setItems(info);

        indexList.setAdapter(indexAdapter);

        // Expands positions 0 to info.size() - 1; with five entries, groups 0 to 4 open.
        for (int i = 0; i < info.size(); i++) {
            indexList.expandGroup(i);
        }

    }


}
