/*
 * Shows physician comments on one product, fetched from evredex.Comment.getCommentLists and
 * filtered by goods id and type. newInstance stores both values in the fields and in the
 * arguments, and onCreate restores them from the arguments first. It then sets up the adapter with
 * pull-down refresh but no paging, and loads once. countItems feeds the "comment_list" entries to
 * the adapter, and createStateView supplies the loading, offline and no-comment views.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.PhysicianReviewAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class DoctorCommentFragment extends BaseListFragment implements XListView.OnLoadListener {
	private String goodsId;
	private String type;
	private PhysicianReviewAdapter adapter;
	
	/**
	 * Use only this factory. goodsId and type are kept in the fragment arguments too, so a
	 * fragment the system recreates gets them back.
	 */
	public static Fragment newInstance(String goodsId,String type) {
		DoctorCommentFragment fragment = new DoctorCommentFragment();
		fragment.goodsId=goodsId;
		fragment.type = type;
		Bundle args = new Bundle();
		args.putString("goodsId", goodsId);
		args.putString("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so a recreated instance, whose fields start as
        // null, has goodsId and type back before setup and the first loadData.
        if (getArguments() != null) {
            goodsId = getArguments().getString("goodsId");
            type = getArguments().getString("type");
        }
        super.onCreate(savedInstanceState);

        adapter = new PhysicianReviewAdapter(getActivity());
        
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
        // Loads once here rather than in onResume, so coming back to the screen does not request
        // again.
        loadData();
    }

	@Override
    public void onResume() {
        super.onResume();
       
    }
	
	@Override
	protected View createStateView(ViewState state) {
		View view = null;
		switch(state){
			case STATUS_WAITANSWER:
				view = new LoadingView(getActivity());
				break;
			case STATUS_NONETWORK:
				view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
				break;
			case STATUS_NODATA:
				// The empty state reuses the no-comment layout and writes this screen's own
				// message into its tips text view.
				view=LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_goods_nocomment, null);
				((TextView) view.findViewById(R.id.tips)).setText("该商品暂无医师评论");
				break;
		}
		return view;
	}

	@Override
	protected int countItems(boolean isRefresh, Map<String, Object> result) {
		// A missing "comment_list" counts as 0 items and leaves the adapter untouched; a list of 5
		// comments returns 5.
		List comment_list = (List) result.get("comment_list");
		int count = 0;
		if(comment_list != null){
			count = comment_list.size();
			adapter.updateItems(comment_list,"", isRefresh);
		}
		return count;
	}

	@Override
	protected View createHeaderView() {
		return null;
	}

	@Override
	protected View createFooterView() {
		return null;
	}

	@Override
	protected ApiRequest createRequest() {
		String tag = String.format(getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.Comment.getCommentLists", tag);
        // Caching is off, so each load asks the server again.
        request.setCacheEnabled(false);
        request.setLoadingEnabled(false);
        request.addParam("goods_id",goodsId);
        request.addParam("type",type);
		return request;
	}

}
