/*
 * Expandable list adapter for encyclopedia categories, where each group map carries typename, id
 * and a children list. Child rows pack three children side by side, so getChildrenCount turns n
 * children into ceil(n/3) rows, and getChildView reads indices 3r, 3r+1 and 3r+2 for row r.
 * Tapping a group header opens the classification screen and tapping a child cell opens the
 * details screen, each through a listener built with this adapter and the clicked map. The
 * listeners read the package-visible context field to start the activity.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 百科分类的可扩展列表适配器
 * 
 */
public class EncyclopediaExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Package-visible so the click listeners can start activities from it.
	 */
	Context context;
	private List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
	private LayoutInflater inflater;

	public EncyclopediaExpandableAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	public List<Map<String, Object>> getGroups() {
		return groups;
	}

	/**
	 * Copies the elements into the adapter's own list, so later changes to the argument list are
	 * not seen, but the maps themselves are shared; every element must be a Map or the cast
	 * throws.
	 */
	public void setGroups(List cates) {
		groups.clear();
		for (Object cate : cates) {
			groups.add((Map<String, Object>) cate);
		}

	}

	/**
	 * Returns the group's whole children list regardless of childPosition; getChildView then picks
	 * its three entries from it.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return (List<Map<String, Object>>) groups.get(groupPosition).get(
				"children");
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		EncyclopediaChildViewHolder viewHolder = null;
		// The cast requires the children list to be an ArrayList.
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> childs = (ArrayList<Map<String, Object>>) getChild(
				groupPosition, childPosition);
		if (convertView == null) {
			viewHolder = new EncyclopediaChildViewHolder();
			convertView = inflater.inflate(
					R.layout.layout_hpdsencyclopedias_item, null);
			viewHolder.nameFirst = (TextView) convertView
					.findViewById(R.id.tv_category_name_first);
			viewHolder.nameSecond = (TextView) convertView
					.findViewById(R.id.tv_category_name_second);
			viewHolder.nameThird = (TextView) convertView
					.findViewById(R.id.tv_category_name_third);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (EncyclopediaChildViewHolder) convertView.getTag();
		}
		int count = childs.size();

		// Always true for a valid row: with 7 children there are 3 rows, and row 2 starts at index
		// 6, which is below 7, so the first cell needs no clearing branch.
		if (childPosition * 3 + 0 < count) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> child = (HashMap<String, Object>) childs
					.get(childPosition * 3 + 0);
			System.out.println("id" + child.toString());
			viewHolder.nameFirst.setText("" + child.get("typename"));
			viewHolder.nameFirst.setOnClickListener(new EncyclopediaFirstItemClickListener(
					this, child));
		}

		if (childPosition * 3 + 1 < count) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> child = (HashMap<String, Object>) childs
					.get(childPosition * 3 + 1);

			System.out.println("id" + child.toString());
			viewHolder.nameSecond.setText("" + child.get("typename"));
			viewHolder.nameSecond
					.setOnClickListener(new EncyclopediaSecondItemClickListener(
							this, child));
		} else {
			// Clears text and listener because a recycled row may still show a child from another
			// position.
			viewHolder.nameSecond.setText("");
			viewHolder.nameSecond.setOnClickListener(null);
		}

		if (childPosition * 3 + 2 < count) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> child = (HashMap<String, Object>) childs
					.get(childPosition * 3 + 2);
			viewHolder.nameThird.setText("" + child.get("typename"));
			System.out.println("id" + child.toString());
			viewHolder.nameThird
					.setOnClickListener(new EncyclopediaThirdItemClickListener(
							this, child));
		} else {
			viewHolder.nameThird.setText("");
			viewHolder.nameThird.setOnClickListener(null);
		}

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		int size = 0;
		List<Map<String, Object>> childs = (List<Map<String, Object>>) groups
				.get(groupPosition).get("children");
		if (childs != null) {
			size = childs.size();
			// Rounds up: 7 children give 7/3+1 = 3 rows, 6 give 2, and a group without a children
			// list has none.
			if (size % 3 != 0) {
				size = size / 3 + 1;
			} else {
				size = size / 3;
			}
		}

		return size;
	}

	public Object getGroup(int groupPosition) {
		return groups != null ? groups.get(groupPosition) : null;
	}

	public int getGroupCount() {
		return groups != null ? groups.size() : 0;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		EncyclopediaGroupViewHolder viewHolder = null;
		Map<String, Object> group = (Map<String, Object>) getGroup(groupPosition);

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_hpdsencyclopedias_adapter, null);
			viewHolder = new EncyclopediaGroupViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_group_name);

			viewHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.img_expand_right_arrow);
			viewHolder.parentView = convertView.findViewById(R.id.linear_parent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EncyclopediaGroupViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText("" + group.get("typename"));
		// A fresh listener on each bind keeps a recycled header tied to the group now shown.
		viewHolder.parentView
				.setOnClickListener(new EncyclopediaGroupClickListener(this, group));

		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public class EncyclopediaGroupViewHolder {
		TextView nameView;
		ImageView arrowView;
		View parentView;
	}

	public class EncyclopediaChildViewHolder {
		TextView nameFirst;
		TextView nameSecond;
		TextView nameThird;
	}

}
