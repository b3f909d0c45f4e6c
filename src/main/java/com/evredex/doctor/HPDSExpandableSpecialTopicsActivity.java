/*
 * Shows a category's subcategories in a side list next to a goods list. readIntentData reads
 * "pid", "cate_name" and an optional "children" list, then puts an "all" entry carrying the parent
 * id at the front. initViews attaches TopicAdapter, marks row 0 as selected, loads
 * GoodsListFragment for the parent id, and hands item clicks and search-key actions to listener
 * objects that receive this activity. TopicAdapter draws rows from the shared children list and
 * highlights the row at its selectedPosition.
 */
package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.app.AppManager;
import com.evredex.doctor.util.DensityUtil;
import com.evredex.doctor.fragment.GoodsListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**类化专题Activity*/
public class HPDSExpandableSpecialTopicsActivity extends BaseActivity2{
	private AppManager topicsManager;
	private ListView listView;
	TopicAdapter adapter;
	private String parentId = null;
	private List<Map<String, Object>> pendingChildren =null;
	List<Map<String, Object>> children = null;
	private String categoryName = null;
	private TextView subtitleView;
	private TextView titleView;
	private RelativeLayout backLayout;
	FragmentTransaction transaction;
	String currentTopic;
	//应用上下文
	private Context context;
	EditText searchEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//始终隐藏软键盘
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_hpdsexpandable_special_topics);
		context = this.getApplicationContext();
		readIntentData();
		//初始化Views
		initViews();	
	}
	
	/** 读取传入的Intent参数 */
	@SuppressWarnings("unchecked")
	private void readIntentData() {
		// String.valueOf turns a missing extra into the text "null", not a null reference.
		parentId = String.valueOf(getIntent().getStringExtra("pid"));
		categoryName = String.valueOf(getIntent().getStringExtra("cate_name"));
		//子分类列表
		Bundle bundle = getIntent().getExtras();
		// getExtras must not be null here. A missing "children" entry becomes an empty list, so
		// the side list shows only the "all" row.
		children = (List<Map<String, Object>>) bundle.get("children");
		if(children==null){
			children = new ArrayList<Map<String, Object>>();
		}
	    Map<String, Object> selectMap = new HashMap<String, Object>();
		selectMap.put("cate_id",parentId);
		selectMap.put("cate_name", "全部药品");
		// Inserted at index 0, so row 0 always stands for the whole category; e.g. three
		// subcategories give four rows.
		children.add(0, selectMap);
	}

	/**初始化视图对象*/
	private void initViews() {
		backLayout = (RelativeLayout) this.findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		titleView = (TextView) this.findViewById(R.id.tv_topics_name);
		titleView.setText(categoryName);
		//使用列表动态分类
		listView = (ListView) this.findViewById(R.id.listview);
		adapter = new TopicAdapter(this);
		// The divider height is 0.5dp, converted to pixels by DensityUtil.
		listView.setDividerHeight(DensityUtil.dip2px(this, 0.5f));
		listView.setDivider(this.getResources().getDrawable(R.drawable.line_bg));
		listView.setAdapter(adapter);
		// Row 0 is highlighted to match the goods fragment below, which is loaded for the parent
		// id.
		adapter.setSelectedPosition(0);
		//对条目单击事件绑定监听器
		listView.setOnItemClickListener(new TopicItemClickListener(this));
		//显示商品列表片段
		FragmentManager fragMgr = this.getSupportFragmentManager();
		// Kept in a field, although it is committed right here.
		transaction = fragMgr.beginTransaction();
		transaction.replace(R.id.framelayout, GoodsListFragment.newInstance(parentId));
		transaction.commitAllowingStateLoss();
		searchEdit = (EditText) this.findViewById(R.id.et_search_input);
		searchEdit.setOnEditorActionListener(new TopicSearchEditorActionListener(this));
	}
	
	/**子分类适配器*/
	public class TopicAdapter extends BaseAdapter {

		//选中位置
		private int selectedPosition = -1;		

		/**
		 * The context argument is not kept; getView inflates rows through the activity's
		 * application context field.
		 */
		public TopicAdapter(Context baseContext) {
		}
		/**设置选中的位置*/
		public void setSelectedPosition(int pos) {
			selectedPosition = pos;
		}

		@Override
		public int getCount() {
			// Reads the shared list at call time, so entries added to children show after the list
			// is refreshed.
			return children.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position as an Integer, not the category map; callers must index
			// children themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row on every call without reusing v. setSelectedPosition does not redraw
		 * the list, so the highlight changes only when rows are rebuilt. The selected row gets a
		 * white background and green marker with the gray line hidden; every other row gets the
		 * reverse.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View v, ViewGroup parent) {
			//分类名
			String categoryName = ""+children.get(position).get("cate_name");
			//创建布局填充器
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			//填充布局
			View view = (View) inflater.inflate(R.layout.layout_expandablespecial_topics_adapter, parent, false);
			//分类名称
			TextView nameView = (TextView) view.findViewById(R.id.tv_cate_name);
			nameView.setText(categoryName);
			//获取绿色与灰色分割线
			View greenV = view.findViewById(R.id.v_green);
			View lineV = view.findViewById(R.id.v_line);
			//选中时加载选中项背景色
			if (selectedPosition == position) {
				view.setBackgroundResource(R.drawable.white);
				greenV.setVisibility(View.VISIBLE);
				lineV.setVisibility(View.INVISIBLE);
			} else {
				//未选中时加载未选中项背景
				view.setBackgroundResource(R.drawable.cart_divider);
				greenV.setVisibility(View.INVISIBLE);
				lineV.setVisibility(View.VISIBLE);
			}
			return view;
		}
	}
	
	private View.OnClickListener clickListener = new ExpandableTopicsClickListener(this);
	
}
