/*
 * Shows the result of a submitted consultation. The "result" extra, a serialized map, supplies the
 * related questions under "list". RelevantQuestionAdapter lists them between a header and a
 * footer, and the footer's more row shares one click listener with the back row. After the adapter
 * is set, setListViewHeight fixes the list's height to the sum of its rows, so the list lays out
 * at full height.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evredex.doctor.adapter.RelevantQuestionAdapter;

import java.util.List;
import java.util.Map;

public class HPDSOnlineConsultingSuccessActivity extends BaseActivity {
	
	private RelativeLayout backLayout;
	private RelativeLayout moreLayout;
	private ListView listView;
	private RelevantQuestionAdapter relevantAdapter;
	private Map<String, Object> resultMap;
	private View.OnClickListener clickListener = new ConsultingSuccessClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsonline_consulting_success);
		
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		
		// Precondition: the extra must be a Map holding a "list" entry, because a missing extra
		// throws NullPointerException at resultMap.get.
		resultMap = (Map<String, Object>)getIntent().getSerializableExtra("result");
		List<Map<String, Object>> relatedQuestions = (List<Map<String, Object>>) resultMap.get("list");
		
		listView = (ListView) findViewById(R.id.listview);
		relevantAdapter = new RelevantQuestionAdapter(getApplicationContext());
		relevantAdapter.updateItems(relatedQuestions, "", false);
		
		View headerView = LayoutInflater.from(this).inflate(R.layout.layout_hpds_related_problems_header, null);
		View footerView = LayoutInflater.from(this).inflate(R.layout.layout_hpds_related_problems_foot, null);
		
		moreLayout = (RelativeLayout) footerView.findViewById(R.id.rel_more_related_problems);
		moreLayout.setOnClickListener(clickListener);
		
		// Header and footer are added before setAdapter, which older ListView versions require for
		// addHeaderView.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		listView.setDivider(null);
		
		listView.setAdapter(relevantAdapter);
		setListViewHeight(listView);
	}
	
	/** 设置listView的高度 */
	private void setListViewHeight(ListView listView) {
		// Because a header and footer exist, getAdapter returns the wrapping adapter and its count
		// includes them: 3 questions give a count of 5, so five rows are measured.
		ListAdapter adapter = listView.getAdapter();
		int height = 0;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
			// natural height with no width limit.
			item.measure(0, 0);
			height += item.getMeasuredHeight();   //此方法可以获取到item的高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit between rows, so count - 1 gaps are added: 5 rows with a 2 px divider add 4
		// × 2 = 8 px. After setDivider(null) above, getDividerHeight returns 0, so only the row
		// heights count.
		params.height = height + (listView.getDividerHeight() * (listView.getCount() - 1));  //listView.getDividerHeight()用于获取分割线的高度。
		listView.setLayoutParams(params);   //设置当前listView的高度。
	}

}
