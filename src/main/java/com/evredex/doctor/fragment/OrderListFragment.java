/*
 * Shows one filtered list of orders with pull-down refresh. Each resume loads the orders for the
 * stored user and this fragment's category, and each response feeds its list entries into the
 * order adapter. The base list fragment drives loading and uses this class's overrides for the
 * request, the item count, and the views shown while waiting, when empty and when offline.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.OrderAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseListFragment implements
		XListView.OnLoadListener {
	private OrderAdapter orderAdapter;
	private String category = null;
	private String statusName = null;

	public static Fragment newInstance(String category, String statusName) {
		OrderListFragment result = new OrderListFragment();
		result.category = category;
		result.statusName = statusName;
		// The values also go into arguments so they outlive fragment re-creation; onCreate reads
		// them back.
		Bundle args = new Bundle();
		args.putString("category", category);
		args.putString("statusName", statusName);
		result.setArguments(args);
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments replace the fields set in newInstance, and they are the only source once the
		// system recreates the fragment.
		if (getArguments() != null) {
			category = getArguments().getString("category");
			statusName = getArguments().getString("statusName");
		}
		super.onCreate(savedInstanceState);
		orderAdapter = new OrderAdapter(getActivity());
		// Pull-up loading is off, so only a pull-down refresh reloads the list.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setDivider(null);
		listView.setAdapter(orderAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	protected View createStateView(ViewState status) {
		View result = null;
		switch (status) {
		case STATUS_WAITANSWER:
			result = new LoadingView(getActivity());
			break;
		case STATUS_NODATA:
			result = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_noorder, null);
			TextView textView = (TextView) result.findViewById(R.id.tips);
			// The empty-state tip names the order status passed to newInstance as statusName.
			textView.setText("你还没有" + statusName + "订单");
			break;
		case STATUS_NONETWORK:
			result = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nonetwork, null);
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	protected int countItems(boolean isReload, Map<String, Object> result) {
		// Each entry of the response's list is one order, so a list of 3 returns 3. A missing list
		// counts as zero and leaves the adapter untouched.
		List<Map<String, Object>> soi = (List<Map<String, Object>>) result
				.get("list");
		int orderCount = 0;
		if (soi != null) {
			orderCount = soi.size();
			orderAdapter.setData(soi, "", isReload);
		}
		return orderCount;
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
		String userId = AppPrefs
				.getString(getActivity(), "user_id");
		String tag = String.format(getClass().getSimpleName());
		ApiRequest request = new ApiRequest(
				"evredex.Order.get_order_List", tag);
		request.addParam("user_id", userId);
		// cate carries the category passed to newInstance and is null when none was given.
		request.addParam("cate", category);
		return request;
	}
}
