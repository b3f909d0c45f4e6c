/*
 * Shows a paged, pull-to-refresh list of user comments for one product and comment type.
 * newInstance stores the product id and type in the arguments Bundle, and onCreate reads them
 * back, so a recreated fragment keeps them. createRequest sends both with the comment-list method
 * and paging turned on. countItems takes a result map, feeds comment_list to the adapter, writes
 * the total into the header built by createHeaderView, and returns the number of rows received.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.UserReviewAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class GoodsCommentsFragment extends BaseListFragment implements XListView.OnLoadListener {
	
	private String goodsId;
	private String commentType;
	private UserReviewAdapter commentsAdapter;
	private TextView commentCountView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments are read before super.onCreate, so goodsId and commentType are set before
		// the inherited onCreate runs.
		if (getArguments() != null) {
			goodsId = getArguments().getString("goodsId");
			commentType = getArguments().getString("commentType");
		}
		super.onCreate(savedInstanceState);
		
		commentsAdapter = new UserReviewAdapter(getActivity());
		// The inherited listView is used right after super.onCreate, so it must already exist by
		// then.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		
		listView.setAdapter(commentsAdapter);
		loadData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected ApiRequest createRequest() {
		String tag = String.format(getClass().getSimpleName());
		ApiRequest aRequest = new ApiRequest("evredex.Comment.getCommentLists", tag);
		aRequest.addParam("goods_id", this.goodsId);
		aRequest.setPageable(true);
		aRequest.addParam("type", this.commentType);
		
		return aRequest;
	}
	
	@Override
	protected View createStateView(ViewState state) {
		View view = null;
		
		switch (state) {
		case STATUS_NONETWORK:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
			break;
		case STATUS_NODATA:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_goods_nocomment, null);
			TextView prompt = (TextView)view.findViewById(R.id.tips);
			// Replaces the tips text of the no-data layout with a message that this product has no
			// user comments yet.
			prompt.setText("该商品暂无用户评论");
			break;
		case STATUS_WAITANSWER:
			view = new LoadingView(getActivity());
			break;
		// Any other state returns null.
		default:
			break;
		}
		
		return view;
	}
	
	public static Fragment newInstance(String id, String type) {
		GoodsCommentsFragment f = new GoodsCommentsFragment();
		f.goodsId = id;
		f.commentType = type;
		Bundle args = new Bundle();
		args.putString("goodsId", id);
		args.putString("commentType", type);
		f.setArguments(args);
		return f;
	}

	@Override
	protected int countItems(boolean isRefresh, Map<String, Object> resultMap) {
		int countItems = 0;
		
		// A missing comment_list returns 0 and leaves the adapter and the count text unchanged;
		// isRefresh is passed through to updateItems.
		List<Map<String, Object>> list = (List<Map<String, Object>>)resultMap.get("comment_list");
		if (list!=null){
			countItems = list.size();
			commentsAdapter.updateItems(list, "", isRefresh);
			
			// commentCountView is set in createHeaderView, so the header must exist before the
			// first result arrives.
			commentCountView.setText(""+resultMap.get("total"));
		}
		
		return countItems;
	}
	
	@Override
	protected View createHeaderView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_user_reviews_header, null);
		commentCountView = (TextView)view.findViewById(R.id.tv_commer_num);
		return view;
	}

	@Override
	protected View createFooterView() {
		// This list has no footer.
		return null;
	}
}
