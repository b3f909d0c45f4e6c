/*
 * Shows the results of a disease keyword search as a name-sorted list with a letter side bar. It
 * gives its base class the evredex.ask.seachDisease request, a view for each status and a result
 * handler. onDataLoaded hands the response's "list" to a DiseaseSearchLoader thread, which fills
 * and sorts categories and posts DiseaseSearchAdapterUpdater through handler to bind them to
 * listView. The side-bar and item-click listeners depend on adapter and listView, which are
 * created with the content view.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.BrandAdapter;
import com.evredex.doctor.app.AppContext;
import com.evredex.doctor.app.BrandItem;
import com.evredex.doctor.app.NameComparator;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.SideBar;
import com.evredex.doctor.net.ApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 疾病搜索分类
 */
public class DiseaseSearchFragment extends AbstractStatusFragment {

	/**
	 * Set by newInstance, restored from the arguments in onCreate, and sent as the "keyword"
	 * parameter of the search request.
	 */
	private String keyword = null;
	BrandAdapter adapter;
	/**
	 * Items are appended and sorted on the loader thread, then handed to the adapter on the main
	 * thread.
	 */
	List<BrandItem> categories = new ArrayList<BrandItem>();
	ListView listView;
	Handler handler;

	private SideBar sideBar;
	private SideBar.OnLetterChangedListener sideBarListener = new DiseaseSearchSideBarListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new DiseaseSearchItemClickListener(
			this);
	private AppContext config = AppContext.getInstance();
	NameComparator comparator = new NameComparator();

	/**
	 * 工厂方法
	 * 
	 * @param keyword
	 * @return
	 */
	public static Fragment newInstance(String keyword) {
		DiseaseSearchFragment fragment = new DiseaseSearchFragment();
		// The keyword also goes into the arguments so that onCreate can restore it when the
		// fragment is re-created.
		fragment.keyword = keyword;
		Bundle args = new Bundle();
		args.putString("keyword", keyword);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getArguments() != null) {
			keyword = getArguments().getString("keyword");
		}
		super.onCreate(savedInstanceState);

		// Called only after keyword is restored, so that the request carries it.
		reload();
	}

	@Override
	protected View createStatusView(final Status status) {
		switch (status) {
		case STATUS_NODATA:
			return LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nodata, null);

		case STATUS_NONETWORK:
			// 加载无网络界面
			return LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nonetwork, null);

		case STATUS_WAITANSWER:
			// 创建加载控件
			return new LoadingView(getActivity());

		case STATUS_CONTENTOK:
			// 创建内容控件
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_sortbyname, null);
			TextView dialog = (TextView) view.findViewById(R.id.dialog);
			sideBar = (SideBar) view.findViewById(R.id.sidrbar);
			sideBar.setTextView(dialog);
			sideBar.setOnTouchingLetterChangedListener(sideBarListener);
			// A new adapter and list view are made each time the content view is built.
			adapter = new BrandAdapter(getActivity());
			listView = (ListView) view.findViewById(R.id.brand_list);
			listView.setOnItemClickListener(itemClickListener);
			return view;
		}

		return null;
	}

	@Override
	protected ApiRequest createRequest() {
		// The tag is only the class name, so every search shares the tag "DiseaseSearchFragment"
		// whatever the keyword.
		String tag = String.format(this.getClass().getSimpleName());

		ApiRequest request = new ApiRequest("evredex.ask.seachDisease", tag);
		request.addParam("keyword", keyword);
		// Caching and the progress display keep whatever defaults ApiRequest has.
		return request;
	}
  
	@SuppressWarnings("unchecked")
	@Override
	protected void onDataLoaded(Map<String, Object> data) {
		// Results sit under the top-level "list" key; if that key is absent, nothing is loaded.
		List<Map<String, Object>> diseaseList = (List<Map<String, Object>>) data
				.get("list");
		if (diseaseList != null)
			loadCategories(diseaseList);
	}
 
	/**
	 * 加载疾病内容
	 * 
	 * @param categoryList
	 */
	private void loadCategories(List<Map<String, Object>> categoryList) {
		// This handler runs on the main looper so that the update posted by the loader thread
		// touches the views on the UI thread.
		handler = new Handler(getActivity().getMainLooper());
		new Thread(new DiseaseSearchLoader(this, categoryList)).start();
	}
}
