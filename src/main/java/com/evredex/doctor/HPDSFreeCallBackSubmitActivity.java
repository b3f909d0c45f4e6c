/*
 * Shown after a call-back request succeeds; lists the related questions carried in the intent.
 * initViews reads the "data" map and its "list" entry, adds a header and a footer (which holds the
 * more-questions row) to the list, and fills the adapter. It then sizes the ListView to the summed
 * height of all its rows, so the list shows every row at once instead of scrolling.
 */
package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evredex.doctor.adapter.RelevantQuestionAdapter;

import java.util.List;
import java.util.Map;

/**
 * 电话回拨成功，之后显示相关问题
 */
public class HPDSFreeCallBackSubmitActivity extends BaseActivity {

	Context context;
	/**
	 * Department value passed under the "tv_department" extra; it is null when that extra is
	 * absent.
	 */
	String department = null;

	private List<Map<String, Object>> problems = null;
	private Map<String, Object> resultData;

	private RelativeLayout backLayout;
	private LinearLayout firstLayout;
	private LinearLayout secondLayout;
	private LinearLayout thirdLayout;

	private RelativeLayout moreProblemsLayout;
	private ListView listView;

	private RelevantQuestionAdapter problemAdapter;

	private View.OnClickListener clickListener = new SubmitClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsfree_call_back_submit);

		context = this;
		initViews();
	}

	@SuppressWarnings("unchecked")
	private void initViews() {

		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		// The intent must carry a serializable map under "data"; if it is absent, the next line
		// throws on the null map.
		resultData = (Map<String, Object>) getIntent().getSerializableExtra("data");
		List<Map<String, Object>> problemList = (List<Map<String, Object>>) resultData.get("list");
		// Read after the map, but used here only for the log line below.
		department = getIntent().getStringExtra("tv_department");

		System.out.println("提交电话回拨之后的结果------------" + resultData.toString() + "科室：ID"
				+ department);
		problemAdapter = new RelevantQuestionAdapter(context);

		listView = (ListView) findViewById(R.id.listview);
		View view1 = LayoutInflater.from(context).inflate(
				R.layout.layout_hpds_related_problems_header, null);
		View view2 = LayoutInflater.from(context).inflate(
				R.layout.layout_hpds_related_problems_foot, null);

		// The more-questions row lives inside the footer view, so it is found there rather than in
		// the activity layout.
		moreProblemsLayout = (RelativeLayout) view2.findViewById(R.id.rel_more_related_problems);
		moreProblemsLayout.setOnClickListener(clickListener);
		// Header and footer are added before setAdapter, which older Android versions require for
		// header views.
		listView.addHeaderView(view1);
		listView.addFooterView(view2);
		// With no divider, getDividerHeight() returns 0, so the divider term in setListViewHeight
		// adds nothing.
		listView.setDivider(null);
		problemAdapter.updateItems(problemList, "", false);
		listView.setAdapter(problemAdapter);
		// Must follow setAdapter, because the sizing reads listView.getAdapter() and would
		// otherwise get null.
		setListViewHeight(listView);
	}

	/**
	 * 按所有子项的高度设置 ListView 的高度
	 */
	private void setListViewHeight(ListView listView) {
		// With a header or footer added, the list's adapter wraps the data adapter, so the loop
		// counts and measures the header and footer too.
		ListAdapter listAdapter = listView.getAdapter();
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Passing 0 for both specs means UNSPECIFIED, so each row reports its natural size.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: a 50px header, three 100px rows and a 60px footer add up to 410; with no
		// divider the second term is 0 × 4, so the height is 410.
		params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
		listView.setLayoutParams(params);
	}
}
