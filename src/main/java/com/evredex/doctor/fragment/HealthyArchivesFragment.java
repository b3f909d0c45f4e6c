/*
 * Lists the user's health archives in the same way as the feedback list, but it calls
 * "evredex.member.myHealthyArchives", keeps the rows in a ShareListAdapterAlt and adds a header
 * inflated from layout_health_share_header. createRequest sends the saved "user_id", and
 * countItems copies the "info" rows into the adapter and returns how many there were. onResume
 * calls loadData each time the fragment returns.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.ShareListAdapterAlt;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class HealthyArchivesFragment extends BaseListFragment implements XListView.OnLoadListener{
    private ShareListAdapterAlt adapter;

    public static Fragment newInstance() {
        return new HealthyArchivesFragment();
    }

    //该加载视图或头尾视图
    @Override
    protected View createFooterView() {
        return null;
    }

    @Override
    protected View createHeaderView() {
    	// A new header view is inflated without a parent on each call.
    	View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_health_share_header, null);
    	return header;
    }

    @Override
    protected View createStateView(ViewState state) {
        View view = null;

        // STATUS_CONTENTOK and unlisted states yield null; no-data, no-network and waiting each
        // build a new view.
        switch (state) {
        case STATUS_CONTENTOK:
            break;

        case STATUS_NODATA:
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
            break;

        case STATUS_NONETWORK:
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
            break;

        case STATUS_WAITANSWER:
            view = new LoadingView(getActivity());
            break;

        default:
            break;
        }

        return view;
    }

    @Override
    protected int countItems(boolean refresh, Map<String, Object> map) {
        int count = 0;
        // Without an "info" list the count stays 0 and updateItems is skipped; otherwise the
        // refresh flag is passed through to the adapter unchanged.
        List<Map<String, Object>> list = (List<Map<String, Object>>)map.get("info");
        if (list != null) {
            count = list.size();

            // 由更新数据
            adapter.updateItems(list, "", refresh);
        }

        return count;
    }

    @Override
    protected ApiRequest createRequest() {
        // An empty saved id is sent as it is; elsewhere in the app an empty "user_id" means no one
        // is logged in.
        String user_id = AppPrefs.get(getActivity(), "user_id");
        String simpleName = String.format(getClass().getSimpleName());
        // No setCacheable or setSecure call, so this request keeps the ApiRequest defaults.
        ApiRequest request = new ApiRequest("evredex.member.myHealthyArchives", simpleName);
        request.addParam("user_id", user_id);
        return request;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化适配器
        adapter = new ShareListAdapterAlt(getActivity());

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
