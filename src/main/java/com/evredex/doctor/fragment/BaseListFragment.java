/*
 * Base fragment for a paged list that switches between loading, content, empty and network-error
 * views inside one ViewFlipper. onCreate builds the flipper, the XListView and the request objects
 * once, and onCreateView hands back that same flipper. Subclasses supply the request, an optional
 * header and footer, a view for each state, and item counting. loadData serves page 1 from the
 * cache when it can and otherwise runs dataLoader. Results come back through onResponse, which
 * picks the state, toggles load-more and caches changed page-1 data. initViews turns both pull
 * gestures off, and only onResponse turns load-more back on.
 */
package com.evredex.doctor.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.evredex.doctor.R;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.ApiResponse;
import com.evredex.doctor.net.CacheManager;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseListFragment extends Fragment implements XListView.OnLoadListener, ApiCallbacks.ResponseListener {
	private ViewFlipper stateFlipper = null;
	/**
	 * Maps each state to the flipper child index it was added at. Entries are filled lazily, so a
	 * state without an entry has no view yet.
	 */
	private Map<ViewState, Integer> statePositions;
	public XListView listView = null;

	/**
	 * Last page number that returned items; onLoadMore passes it to dataSource.nextPage.
	 */
	private int pageIndex = 1;
	/**
	 * Sign of the last response read from or saved to the cache. An equal sign in onResponse means
	 * the data is unchanged.
	 */
	private String lastSign = null;
	RequestExecutor dataLoader = null;
	RequestTask dataSource = null;
	private CacheManager cacheManager = null;
	private ApiRequest requestParams = null;

	/**
	 * Set on the no-data and no-network views, so tapping either one runs this listener.
	 */
	private View.OnClickListener clickListener = new WaitAnswerClickListener(
			BaseListFragment.this);

	public BaseListFragment() {
		statePositions = new HashMap<ViewState, Integer>();
	}

	// 创建后执行
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built in onCreate rather than in onCreateView, so the loaders exist before any view is
		// asked for. createRequest is called from here, so a subclass must be able to build its
		// request at this point.
		initViews(getActivity());
	}

	/*
	 * 返回状态切换容器
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The same instance is returned on every call, so the list and its state survive view
		// recreation.
		return stateFlipper;
	}

	public void loadData() {
		// Only page 1 can be served from the cache; later pages never start a fetch here.
		if (dataSource.getPage() == 1) {
			if (requestParams.isCacheEnabled()) {
				String cacheJson = cacheManager.readCache();
				if (cacheJson != null) {
					ApiResponse response = new ApiResponse(cacheJson);
					// Hands the cached JSON to the executor as if it were a fresh response, then
					// returns without touching the network.
					dataLoader.deliverResponse(response);
					lastSign = response.getSign();
					showState(ViewState.STATUS_CONTENTOK);
					return;
				}
			}
			// No cache hit: fetch, and show the loading view until onResponse picks another state.
			dataLoader.execute();
			showState(ViewState.STATUS_WAITANSWER);

		} else if (cacheManager.isCacheValid()) {
			// For later pages nothing is requested; while the cache is still valid, only the
			// refresh header is finished.
			refreshFinished();
		}
	}

	// 添加界面状态视图
	private void addStateView(ViewState state, View view) {
		if (view != null) {
			switch (state) {
				case STATUS_NODATA:
					stateFlipper.addView(view);
					view.setOnClickListener(clickListener);
					break;
				case STATUS_NONETWORK:
					stateFlipper.addView(view);
					view.setOnClickListener(clickListener);
					break;
				case STATUS_WAITANSWER:
					stateFlipper.addView(view);
					break;
				case STATUS_CONTENTOK:
					stateFlipper.addView(view);
					break;
			}
			// The view was just appended, so its index is childCount - 1. For example, the list
			// added first gets 0 and a no-data view added later gets 1.
			statePositions.put(state, stateFlipper.getChildCount() - 1);
		}
	}

	// 外放显示视图
	final void showState(ViewState state) {
		Integer pos = statePositions.get(state);
		// First use of this state: ask the subclass for a view. A null view means the state has no
		// view, and the current child stays shown.
		if (pos == null) {
			if (createStateView(state) == null)
				return;
			addStateView(state, createStateView(state));
			pos = statePositions.get(state);
		}

		// Guards against an index that no longer matches the flipper's children.
		if (pos < stateFlipper.getChildCount()) {
			stateFlipper.setDisplayedChild(pos);
		}
	}

	// 添加视图外部接口
	public void addStateLayout(ViewState state, int layoutId) {
		// Inflated with a null parent, so the layout's root params are dropped. Calling this again
		// for the same state adds another child and points the state at the new one.
		addStateView(
				state,
				LayoutInflater.from(BaseListFragment.this.getActivity())
				.inflate(layoutId, null));
	}

	// 初始设定
	private void initViews(Context context) {
		// Runs once per instance; a non-null flipper marks that everything below has already been
		// built.
		if (stateFlipper == null) {
			// ViewFlipper容器布局
			stateFlipper = new ViewFlipper(getActivity());
			// 设定背景色
			stateFlipper.setBackgroundColor(Color.parseColor("#f3f3f3"));
			// 首部表头句柄
			View headerView = createHeaderView();
			// 尾部表头句柄
			View footerView = createFooterView();
			// XListView类创建句柄
			listView = new XListView(getActivity());
			// 设定页面无法加载
			listView.setPullLoadEnable(false);
			// 设定页面无法刷新
			listView.setPullRefreshEnable(false);
			// 设定分隔线
			listView.setDivider(null);
			// 去除滚动条
			listView.setHorizontalScrollBarEnabled(false);
			// 设置刷新和加载监听器
			listView.setXListViewListener(this);
			// 不显示首部分隔线
			listView.setHeaderDividersEnabled(false);
			// 不显示尾部分隔线
			listView.setFooterDividersEnabled(false);
			// A zero fading edge and a transparent cache color hint keep the grey background
			// visible while scrolling.
			listView.setFadingEdgeLength(0);
			listView.setCacheColorHint(0);
			// 有首部就添加首部
			if (headerView != null) {
				// Added only when the subclass returns a header; a null return means no header.
				listView.addHeaderView(createHeaderView());
			}
			// 有尾部就添加尾部
			if (footerView != null) {
				listView.addFooterView(createFooterView());
			}
			// 列表作为内容视图
			addStateView(ViewState.STATUS_CONTENTOK, listView);

			// 请求句柄为创建请求
			requestParams = createRequest();
			// 缓存管理器（缓存键，缓存有效时间）
			cacheManager = new CacheManager(context,requestParams.getCacheKey(), 60000);
			// 请求任务
			dataSource = new RequestTask(context, requestParams);
			// 请求执行器
			dataLoader = new RequestExecutor(context, dataSource, this);
		}
	}

	/*
	 * 视图销毁时清空父容器中的子视图
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parent = (ViewGroup) stateFlipper.getParent();
		if (parent != null) {
			// Detaches the flipper so the same instance, returned again by onCreateView, has no
			// parent when re-added. Other children of that parent stay.
			parent.removeView(stateFlipper);
		}
	}

	// 外部接口
	protected abstract ApiRequest createRequest();

	// 视图状态描述类型
	public static enum ViewState {
		// 数据为空
		STATUS_NODATA,
		// 网络错误
		STATUS_NONETWORK,
		// 等待响应
		STATUS_WAITANSWER,
		// 内容正确
		STATUS_CONTENTOK,
		/**
		 * No case in addStateView or onResponse uses this state.
		 */
		STATUS_NOTIME
	}

	// 重写监听器
	// 刷新时重载函数
	@Override
	public void onRefresh() {
		// Refresh starts over at the first page, so the response goes through the page-1 caching
		// path.
		dataSource.resetPage();
		dataLoader.execute();
	}

	// 加载时重载函数
	@Override
	public void onLoadMore() {
		// Asks for the page that follows the last page that returned items.
		dataSource.nextPage(pageIndex);
		dataLoader.execute();
	}

	// 重写接收器
	@Override
	public void onResponse(ApiCallbacks.ResultCode result, ApiResponse response) {
		// 获取适配器页面,以此算出条目总数
		ListAdapter adapter = ((HeaderViewListAdapter) listView
				.getAdapter()).getWrappedAdapter();
		// count is the number of items already in the wrapped adapter, not counting headers or
		// footers. getAdapter() must return a HeaderViewListAdapter, or the cast above throws.
		int count = adapter.getCount();
		// 获取当前页码
		int page = dataSource.getPage();
		// True for any page after the first. It is passed to countItems and chooses the toast
		// text.
		boolean refreshMode = page > 1;
		// 下面是判断返回的信息
		switch (result) {
			case RESP_RESULT_OK: {// 输出正确
				// 计算条目
				int gainedCount = countItems(refreshMode, response.getData());
				if (gainedCount > 0) {// 有数据
					showState(ViewState.STATUS_CONTENTOK);
					// 满一页（20条）且允许分页时开启加载更多
					listView.setPullLoadEnable(gainedCount >= 20 && requestParams.isPagingEnabled());
					// Only pages that returned items update pageIndex.
					pageIndex = page;
					// 与上次签名比较，判断数据有无修改
					if (response.getSign().equals(lastSign)) {// 无修改
						if (cacheManager.isCacheValid()) {
							refreshFinished();
							return;
						}
					} else {// 有修改
						// Only page 1 is cached, which matches loadData reading the cache only for
						// page 1.
						if (requestParams.isCacheEnabled()&& page == 1) {
							cacheManager.saveCache(response.getJson());// 保存到缓存
							lastSign = response.getSign();
						}
					}
				} else if (count > 0) {// 无新数据但已有条目
					if (refreshMode) {
						// The toast reads "already the last page" when a later page came back
						// empty.
						Toast.makeText(getActivity(), "已经是最后一页了", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), "数据为空", Toast.LENGTH_SHORT).show();
					}
					showState(ViewState.STATUS_CONTENTOK);
				}
				else {// 总的都没有
					showState(ViewState.STATUS_NODATA);
				}
			}
			break;
			// 数据为空
			case RESP_RESULT_ISNULL:
			// An empty result and any other error are handled alike: keep the existing items and
			// show a toast, or show the no-data view.
			case RESP_STATE_OTHERERR:
				if (count > 0) {
					if (refreshMode) {
						Toast.makeText(getActivity(), "已经是最后一页了", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), "数据为空", Toast.LENGTH_SHORT).show();
					}
					showState(ViewState.STATUS_CONTENTOK);
				} else {
					showState(ViewState.STATUS_NODATA);
				}
				break;
			// 网络异常
			case RESP_STATE_NETERR:
				// When items are already shown, a network error only raises a toast. The error
				// view replaces the list only when the list is empty.
				if (count > 0) {
					Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
					showState(ViewState.STATUS_CONTENTOK);
				} else {
					showState(ViewState.STATUS_NONETWORK);
				}
				break;
		}
		// 停止刷新和加载
		listView.stopLoading();
	}

	/*
	 * 刷新界面并显示缓存时间
	 */
	protected void refreshFinished() {
		listView.stopLoading();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Shows when the cached data was stored, formatted as year-month-day
		// hours:minutes:seconds.
		listView.setLastUpdateTime(sdf.format(cacheManager.getCacheTime()));

		int height = getResources().getDimensionPixelSize(
				R.dimen.xlistview_headerview_default_height);
		// Opens the header at the default header height taken from resources.
		listView.showHeader(height);
	}

	// 外部接口 返回头建一个View对象，无为Null
	protected abstract View createHeaderView();

	// 外部接口 返回尾部创建的一个View对象，无为Null
	protected abstract View createFooterView();

	// 外部接口 返回与界面状态相关联的View对象
	protected abstract View createStateView(ViewState state);

	// 外部接口 从json返回对象计算条目数函数，界面
	protected abstract int countItems(boolean refreshMode, Map<String, Object> json);

}
