/*
 * Shows a pull-to-refresh list of archive entries for one type id. newInstance stores the id in
 * both a field and the arguments Bundle. createRequest sends it as "typeid" to
 * "evredex.archives.getArcList", and countItems feeds the "arcList" rows of each response into an
 * InformationListAdapter. onCreate builds the adapter and attaches it to the base class's
 * listView, and onResume calls loadData every time the fragment comes back.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evredex.doctor.adapter.InformationListAdapter;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class ArchiveListFragment extends BaseListFragment implements ApiCallbacks.ResponseListener {

    private InformationListAdapter adapter;

    /**
     * This is set in newInstance and also stored in the arguments Bundle, from which onCreate
     * restores it when the framework recreates the instance.
     */
    private String typeId = null;

    public static Fragment newInstance(String typeId) {
        ArchiveListFragment fragment = new ArchiveListFragment();
        fragment.typeId = typeId;
        Bundle args = new Bundle();
        args.putString("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    //该加载视图或头尾视图
    @Override
    protected View createFooterView() {
        return null;
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected View createStateView(ViewState state) {
        // Null for every state, so this fragment supplies no view of its own for any state.
        View view = null;

        return view;
    }

    @Override
    protected int countItems(boolean refresh, Map<String, Object> map) {
        int count = 0;
        // The unchecked cast expects "arcList" to hold a list of row maps; a missing key leaves
        // count at 0 and the adapter untouched.
        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("arcList");
        if (list != null) {
            count = list.size();

            // 由更新数据
            adapter.updateItems(list, "", refresh);
        }

        return count;
    }

    @Override
    protected ApiRequest createRequest() {
        String simpleName = String.format(getClass().getSimpleName());
        ApiRequest request = new ApiRequest("evredex.archives.getArcList", simpleName);
        request.addParam("typeid", typeId);
        return request;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reading typeId before super.onCreate keeps createRequest correct after the framework
        // recreates the fragment through the no-argument constructor, when only the arguments
        // Bundle still holds the id.
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
        }
        // listView belongs to the base class and is used right after this call, so it must be
        // ready once super.onCreate returns.
        super.onCreate(savedInstanceState);

        // 初始化适配器
        adapter = new InformationListAdapter(getActivity());

        // 禁止自动加载更多
        listView.setPullLoadEnable(false);

        // 启用下拉刷新
        listView.setPullRefreshEnable(true);

        // 设置适配器
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

}
