/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list built on the shared list
 * base class. The base class calls createRequest to build the address query and passes the reply
 * to countItems, which fills the adapter. It also asks createStateView for the empty, offline and
 * waiting screens. Row taps go to AddressItemClickListener, which reads source and resultCode from
 * this fragment. The empty screen's button goes to NewAddressClickListener.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.UserAddressAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 地址列表Fragment
 */
public class AddressListFragment extends BaseListFragment implements XListView.OnLoadListener {

	/**
	 * Read by AddressItemClickListener: "2" makes a tap edit the address, and anything else
	 * returns the address with resultCode.
	 */
	String source = null;
	int resultCode = 100;
	
	/**
	 * 适配器
	 */
	private UserAddressAdapter adapter;
	
	public static AddressListFragment newInstance(String source) {
		AddressListFragment fragment = new AddressListFragment();
		fragment.source = source;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// listView belongs to the base class and must exist once super.onCreate returns. Paging is
		// off and only pull-to-refresh is on.
		adapter = new UserAddressAdapter(getActivity());
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so the list is current after coming back from the edit or
		// new-address screen.
		loadData();
	}
	
	@Override
	protected View createStateView(ViewState status) {
		
		View view = null;
		switch(status){
		case STATUS_NODATA:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_noaddress, null);
			TextView addButton = ((TextView)view.findViewById(R.id.button));
			addButton.setOnClickListener(new NewAddressClickListener(this));
			break;
			
		case STATUS_NONETWORK:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
			break;
			
		case STATUS_WAITANSWER:
			view = new LoadingView(getActivity());
			break;
		}
		return view;
	}

	@Override
	protected int countItems(boolean refresh, Map<String, Object> data) {
		// Rows come from "list". With no list the adapter is left as it was and 0 is returned.
		List<Map<String, Object>> lists = (List<Map<String, Object>>) data.get("list");
		int count = 0;
		if (lists != null) {
			count = lists.size();
            adapter.setData(lists, "", refresh);
			adapter.notifyDataSetChanged();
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
		// The query is keyed by the stored user_id, and the tag is the simple class name,
		// "AddressListFragment".
		String userId = AppPrefs.getString(getActivity(),"user_id");
        String tag = String.format(getClass().getSimpleName());
        ApiRequest request = new ApiRequest("evredex.Member.get_address_list", tag);
        request.addParam("user_id", userId);
        return request;
	}
	
	/**
	 * item单击监听器
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AddressItemClickListener(this);

}
