/*
 * Lists the user's feedback archives with pull-to-refresh. createRequest reads "user_id" from
 * AppPrefs and calls "evredex.member.myFeedbackArchives", and countItems passes the "info" rows
 * into a ShareListAdapter. createStateView supplies the no-data, no-network and loading views.
 * onCreate runs super.onCreate first because it then uses the base class's listView, and onResume
 * reloads on every return to the screen.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.ShareListAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class FeedbackArchivesFragment extends BaseListFragment implements XListView.OnLoadListener{
    private ShareListAdapter adapter;

    public static Fragment newInstance() {
        return new FeedbackArchivesFragment();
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
        View view = null;

        // STATUS_CONTENTOK and any unlisted state return null; each other state gets a fresh view,
        // inflated without a parent.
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
        // A missing "info" key returns 0 and leaves the adapter as it was; otherwise the refresh
        // flag is handed straight to updateItems along with the rows.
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
        String user_id = AppPrefs.get(getActivity(), "user_id");
        String simpleName = String.format(getClass().getSimpleName());
        ApiRequest request = new ApiRequest("evredex.member.myFeedbackArchives", simpleName);
        // Caching and the secure flag are both switched off here, whereas HealthyArchivesFragment
        // leaves them at the ApiRequest defaults.
        request.setCacheable(false);
        request.setSecure(false);
        request.addParam("user_id", user_id);

        return request;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化适配器
        adapter = new ShareListAdapter(getActivity());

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
