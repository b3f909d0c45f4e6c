/*
 * Shows a list of names in an expandable list, grouped by the initial that PinyinIndexer computes
 * for each name. The constructor adds every name to the indexer's KeyedGroupList once, then sorts
 * the group keys and each group's names with PinyinComparator. Every adapter callback then reads
 * from that list by position, so later changes to the names list are not shown.
 */
package com.evredex.doctor.pinyin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 说明：按拼音首字母分组显示名字的可展开列表适配器
 */
public class PinyinGroupAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<String> names;
	private PinyinIndexer indexer = new PinyinIndexer();	//创建直接索引中间类对象
	private PinyinComparator comparator = new PinyinComparator();

	public PinyinGroupAdapter(Context context, List<String> names) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);	//获取LayoutInflater对象
		// A null list is treated as empty, which gives zero groups.
		this.names = names != null ? names : new ArrayList<String>();
		System.currentTimeMillis();
		buildGroups();
	}

	/**
	 * 每一个字符创建一个表格
	 */
	private void buildGroups() {
		for (String name : this.names) {
			indexer.getCache().add(name);
		}
		// Keys are single characters such as "A" or "#". Neither has a pinyin reading, so char
		// codes decide: '#' is 35 and 'A' is 65, which puts the "#" group first.
		indexer.getCache().sortKeys(comparator);
		int count = indexer.getCache().size();
		for (int index = 0; index < count; index++) {
			// groupAt follows the sorted key order, and each group's list is sorted in place.
			Collections.sort(indexer.getCache().groupAt(index), comparator);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return indexer.getCache().itemAt(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {		//判断是否有记录
			// A recycled row view is reused, and the layout is inflated only when no view is
			// passed in.
			convertView = inflater.inflate(R.layout.adapter_chat, null);	//如果没有就新建View对象
		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.name);
		textView.setText(indexer.getCache().itemAt(groupPosition, childPosition));
		return convertView;
	}

    @Override
    public int getChildrenCount(int groupPosition) {
        return indexer.getCache().groupAt(groupPosition).size();
    }

	@Override
	public Object getGroup(int groupPosition) {
		return indexer.getCache().groupAt(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return indexer.getCache().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {		//判断是否有记录
			convertView = inflater.inflate(R.layout.list_group_item, null);	//如果没有就新建View对象
			convertView.setClickable(true);
		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.name);
		// The header is computed again from the group's first name. It equals the group key
		// because every name in a group was filed under that initial, and no group is ever empty.
		textView.setText(indexer.getInitial((String) indexer.getCache().itemAt(groupPosition, 0)));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Get the indexer.
	 */
	public PinyinIndexer getIndexer() {
		return indexer;
	}

}
