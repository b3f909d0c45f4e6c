/*
 * Expandable list adapter for special-topic categories, where each group map carries cate_id,
 * cate_name and a children list. As in the encyclopedia adapter, each child row packs three
 * children, so n children give ceil(n/3) rows and row r shows indices 3r to 3r+2. Each filled cell
 * gets one of three click listeners, which store their intent in the package-visible pendingIntent
 * field and start it with the context field. loadSubCategories separately fills childItems for one
 * group from the category store.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.app.AppManager;
import com.evredex.doctor.component.MyGridView;
import com.evredex.doctor.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 专题分类的可扩展列表适配器
 * 
 */
public class SpecialTopicsExpandableAdapter extends BaseExpandableListAdapter {
	private List<Map<String, Object>> categories = new ArrayList<Map<String, Object>>();
	private ArrayList<HashMap<String, Object>> subCategories = null;
	private LayoutInflater inflater;
	private AppManager categoryCache;
	private List<Map<String, Object>> childItems = null;
	private int itemWidth = 0;
	private MyGridView gridView;
	/**
	 * Written by each child-cell click listener just before starting it, so it holds whichever
	 * intent was built last.
	 */
	Intent pendingIntent = null;
	Context context;

	public SpecialTopicsExpandableAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Shared category store that loadSubCategories queries by parent id.
		categoryCache = AppManager.getInstance(context);

		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		// Width of one of three columns: the screen width minus 3 dp, split three ways with
		// integer division; on a 1080-pixel screen where dip2px gives 9, (1080 - 9) / 3 = 357.
		itemWidth = (metric.widthPixels - DensityUtil.dip2px(context, 3.0F)) / 3;
		this.context = context;
	}

	public List<Map<String, Object>> getCategories() {
		return categories;
	}

	/**
	 * Copies the maps into the adapter's own list, so later changes to the argument list are not
	 * seen; a null argument throws.
	 */
	public void setCategories(List<Map<String, Object>> cates) {
		categories.clear();
		for (Map<String, Object> cate : cates) {
			categories.add(cate);
		}

	}

	public void loadSubCategories(int groupPosition) {
		// The group's cate_id is turned into a string key, so a missing id is looked up as "null".
		String pid = "" + categories.get(groupPosition).get("cate_id");
		subCategories = categoryCache.getSubCategories(pid);
		// A new list on each call, filled from the store's result, which must be non-null for the
		// loop.
		childItems = new ArrayList<Map<String, Object>>();
		for (Object category : subCategories) {
			childItems.add((Map<String, Object>) category);
		}
	}

	public Object getChild(int groupPosition, int childPosition) {
		return (List<Map<String, Object>>) categories.get(groupPosition).get(
				"children");
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		SpecialChildViewHolder viewHolder = null;

		// The cast requires each group's children list to be an ArrayList.
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> childs = (ArrayList<Map<String, Object>>) getChild(
				groupPosition, childPosition);
		if (convertView == null) {
			viewHolder = new SpecialChildViewHolder();
			convertView = inflater.inflate(
					R.layout.layout_hpdsencyclopedias_item, null);
			viewHolder.firstView = (TextView) convertView
					.findViewById(R.id.tv_category_name_first);
			viewHolder.secondView = (TextView) convertView
					.findViewById(R.id.tv_category_name_second);
			viewHolder.thirdView = (TextView) convertView
					.findViewById(R.id.tv_category_name_third);
			convertView.setTag(viewHolder);

		} else {

			viewHolder = (SpecialChildViewHolder) convertView.getTag();
		}
		int count = childs.size();
		// All three cells are cleared first because a recycled row may still show children and
		// listeners from another position; a cell then gets content only when its index exists.
		viewHolder.firstView.setText("");
		viewHolder.secondView.setText("");
		viewHolder.thirdView.setText("");
		viewHolder.firstView.setOnClickListener(null);
		viewHolder.secondView.setOnClickListener(null);
		viewHolder.thirdView.setOnClickListener(null);

		if (childPosition * 3 + 0 < count) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> child = (HashMap<String, Object>) childs
					.get(childPosition * 3 + 0);

			// A child without cate_name still gets a listener but is hidden with INVISIBLE, which
			// keeps its space so the other cells stay in their columns.
			if (child.get("cate_name") != null) {
				viewHolder.firstView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.firstView.setVisibility(View.INVISIBLE);
			}
			viewHolder.firstView.setText("" + child.get("cate_name"));
			viewHolder.firstView
					.setOnClickListener(new SpecialTopicClickListener(this, child));
		}

		if (childPosition * 3 + 1 < count) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> child = (HashMap<String, Object>) childs
					.get(childPosition * 3 + 1);
			if (child.get("cate_name") != null) {
				viewHolder.secondView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.secondView.setVisibility(View.INVISIBLE);
			}
			viewHolder.secondView.setText("" + child.get("cate_name"));
			viewHolder.secondView
					.setOnClickListener(new SpecialTopicSecondClickListener(
							this, child));
		}

		if (childPosition * 3 + 2 < count) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> child = (HashMap<String, Object>) childs
					.get(childPosition * 3 + 2);
			if (child.get("cate_name") != null) {
				viewHolder.thirdView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.thirdView.setVisibility(View.INVISIBLE);
			}
			viewHolder.thirdView.setText("" + child.get("cate_name"));
			viewHolder.thirdView
					.setOnClickListener(new SpecialTopicThirdClickListener(
							this, child));
		}

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		int size = 0;
		List<Map<String, Object>> childs = (List<Map<String, Object>>) categories
				.get(groupPosition).get("children");
		if (childs != null) {
			size = childs.size();
			// Rounds up: 4 children make 2 rows, the second showing only index 3, and a group
			// without children has 0 rows.
			if (size % 3 != 0) {
				size = size / 3 + 1;
			} else {
				size = size / 3;
			}
		}

		return size;
	}

	public Object getGroup(int groupPosition) {
		return categories != null ? categories.get(groupPosition) : null;
	}

	public int getGroupCount() {
		return categories != null ? categories.size() : 0;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		SpecialGroupViewHolder viewHolder = null;
		HashMap<String, Object> group = (HashMap<String, Object>) getGroup(groupPosition);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.drug_group_item, null);
			viewHolder = new SpecialGroupViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.img_expand_right_arrow);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SpecialGroupViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText("" + group.get("cate_name"));
		// The arrow follows the expansion state on every bind, so a recycled header never keeps
		// another group's arrow.
		if (isExpanded) {
			viewHolder.arrowView.setBackgroundResource(R.drawable.down_arrow);
		} else {
			viewHolder.arrowView.setBackgroundResource(R.drawable.right_arrow);
		}
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public class SpecialChildViewHolder {
		TextView firstView;
		TextView secondView;
		TextView thirdView;
	}

	public class SpecialGroupViewHolder {
		TextView nameView;
		ImageView arrowView;
	}

}
