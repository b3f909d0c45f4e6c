/*
 * Shows the diseases of one category as a name-sorted list with a letter side bar, fetched with
 * the evredex.ask.getDiseaseList request built from the catid and typeid arguments. It supplies
 * its base class with that request, a view for each status and a result handler. onDataLoaded
 * passes the "category" list to the host activity and hands the "children" of the "disease" map to
 * a DiseaseListLoader thread. That thread fills and sorts categories, then posts
 * DiseaseListAdapterUpdater through handler to bind them to listView. The side-bar and item-click
 * listeners read adapter and listView, which exist only after the content view has been built.
 */
package com.evredex.doctor.fragment;

import android.app.Activity;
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
 * 疾病分类列表
 */
public class DiseaseListFragment extends AbstractStatusFragment {

	BrandAdapter adapter;
	/**
	 * Items are appended and sorted on the loader thread, then bound to the adapter on the main
	 * thread.
	 */
	List<BrandItem> categories = new ArrayList<BrandItem>();
	ListView listView;
	private String categoryId = null;
	private String typeId = null;
	/**
	 * Created in loadCategories before the loader thread starts, because the loader posts its
	 * result through it.
	 */
	Handler handler;

	private SideBar sideBar;
	private SideBar.OnLetterChangedListener sideBarListener = new DiseaseListSideBarListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new DiseaseListItemClickListener(
			this);
	private AppContext config = AppContext.getInstance();
	NameComparator comparator = new NameComparator();
	/**
	 * The host activity, cast in onAttach; it receives the raw "category" list each time data
	 * arrives.
	 */
	private OnCategoriesLoadedListener listener;

	/**
	 * 分类加载完毕
	 * 
	 */
	public interface OnCategoriesLoadedListener {
		/**
		 * 加载完毕事件
		 * 
		 * @param categories
		 */
		public void onCategoriesLoaded(List<Map<String, Object>> categories);
	}

	/**
	 * 工厂方法
	 * 
	 * @param id
	 * @param name
	 * @return
	 */
	public static Fragment newInstance(String id, String name) {
		DiseaseListFragment fragment = new DiseaseListFragment();
		// The ids are also put into the arguments, because onCreate reads them back from there and
		// arguments survive re-creation of the fragment.
		fragment.categoryId = id;
		fragment.typeId = name;
		Bundle args = new Bundle();
		args.putString("catid", id);
		args.putString("typeid", name);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			categoryId = args.getString("catid");
			typeId = args.getString("typeid");
		}
		super.onCreate(savedInstanceState);

		// Called only after the ids are restored, so that createRequest sends them.
		reload();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 检查宿主Activity是否实现了回调接口
		try {
			// A host that does not implement OnCategoriesLoadedListener fails here, at attach
			// time, instead of later in onDataLoaded.
			listener = (OnCategoriesLoadedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	/**
	 * 加载疾病内容
	 * 
	 * @param categoryList
	 */
	private void loadCategories(List<Map<String, Object>> categoryList) {
		// Bound to the main looper so that the update posted from the worker thread touches the
		// views on the UI thread; getActivity() must be non-null at this point.
		handler = new Handler(getActivity().getMainLooper());
		new Thread(new DiseaseListLoader(this, categoryList)).start();
	}

	@Override
	protected View createStatusView(Status status) {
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
			final View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_sortbyname, null);
			final TextView dialog = (TextView) view.findViewById(R.id.dialog);
			sideBar = (SideBar) view.findViewById(R.id.sidrbar);
			sideBar.setTextView(dialog);
			sideBar.setOnTouchingLetterChangedListener(sideBarListener);
			// A new adapter and list view are made each time the content view is built, and the
			// listeners use whichever ones are current.
			adapter = new BrandAdapter(getActivity());
			listView = (ListView) view.findViewById(R.id.brand_list);
			listView.setOnItemClickListener(itemClickListener);
			return view;
		}

		// Reached for any status that has no case above.
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataLoaded(Map<String, Object> data) {
		if (data == null)
			return;
		Map<String, Object> diseaseMap = (Map<String, Object>) data
				.get("disease");
		// The disease rows sit under the "children" key of the "disease" map, while the category
		// list is at the top level.
		List<Map<String, Object>> list = (List<Map<String, Object>>) diseaseMap
				.get("children");
		List<Map<String, Object>> categoryList = (List<Map<String, Object>>) data
				.get("category");
		// The host is told about the categories before the disease list is checked, so it is
		// notified even when "children" is absent.
		listener.onCategoriesLoaded(categoryList);
		// With no "children" the loader never runs and the list stays without an adapter.
		if (list != null) {
			loadCategories(list);
		}
	}

	@Override
	protected ApiRequest createRequest() {
		// Tag is the class name plus the category id; for example, catid "12" gives
		// "DiseaseListFragment_12".
		String tag = String.format(this.getClass().getSimpleName() + "_"
				+ categoryId);

		ApiRequest request = new ApiRequest("evredex.ask.getDiseaseList", tag);
		request.addParam("catid", categoryId);
		request.addParam("typeid", typeId);
		// This request turns off caching and the progress display, unlike the search request,
		// which keeps the defaults.
		request.setCacheEnabled(false);
		request.setShowProgress(false);
		return request;
	}
}
