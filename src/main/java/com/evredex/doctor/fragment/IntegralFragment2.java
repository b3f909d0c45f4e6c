/*
 * Shows the user's points balance and history. For STATUS_CONTENTOK, createStatusView inflates a
 * list whose header holds the total, a progress bar and a link to the rules page. onDataLoaded
 * fills these from the "evredex.member.myMemberIntegral" response. The adapter is made once in
 * onCreate and attached to the list only after data arrives, and onResume calls reload every time
 * so the numbers are fetched again. The header fields are assigned only when the content view is
 * built, so onDataLoaded depends on that view existing first.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.IntegralListAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class IntegralFragment2 extends AbstractStatusFragment {
	
	private TextView totalIntegralText; // 当前用户的积分数
	private TextView moreIntegralText; // 点击赚取更多积分文本
	private IntegralListAdapter adapter;
	private ProgressBar progressBar = null;
	private ListView listView;
	private Button actionButton;

	public static Fragment newInstance() {
		return new IntegralFragment2();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new IntegralListAdapter(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		reload();
	}

	@Override
	protected View createStatusView(Status status) {
		View view = null;

		switch (status) {
		case STATUS_CONTENTOK:
			// 加载布局
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_integral, null);
			listView = (ListView) view.findViewById(R.id.listview);
			listView.setDivider(null);
			// 设置头布局
			View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_integral_header, null);
			totalIntegralText = (TextView) headerView.findViewById(R.id.tv_integral);
			moreIntegralText = (TextView) headerView.findViewById(R.id.tv_more_integral);
			// IntegralRuleClickListener keeps this fragment so it can start the rules page from
			// it.
			moreIntegralText.setOnClickListener(new IntegralRuleClickListener(this));
			progressBar = (ProgressBar) headerView.findViewById(R.id.progressbar_upload);
			//添加头布局
			listView.addHeaderView(headerView);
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
	protected ApiRequest createRequest() {
		String user_id = AppPrefs.get(getActivity(), "user_id");
		String simpleName = String.format(getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.member.myMemberIntegral", simpleName);
		request.setCacheable(false);
		request.setSecure(false);
		request.addParam("user_id", user_id);
		return request;
	}

	@Override
	protected void onDataLoaded(Map<String, Object> map) {
		// The response holds two maps: "history", whose "info" list fills the rows, and
		// "integral", whose totals fill the header.
		Map<String, Object> history = (Map) map.get("history");
		// total_integral and maxcosts both go through toString and parseInt, so they must be plain
		// integer text; with maxcosts 1000 and total_integral 250, the bar is filled to a quarter.
		Map<String, Object> integral = (Map) map.get("integral");
		// 设置积分数
		totalIntegralText.setText(integral.get("total_integral") + "");
		// 设置progressBar的最大值
		progressBar.setMax(Integer.parseInt(integral.get("maxcosts").toString()));
		// 设置当前积分
		progressBar.setProgress(Integer.parseInt(integral.get("total_integral").toString()));
		List<Map<String, Object>> list = (List<Map<String, Object>>) history.get("info");
		// refresh is false, and setAdapter runs on every load, after the header that
		// createStatusView added.
		adapter.updateItems(list, "", false);
		listView.setAdapter(adapter);
	}
}
