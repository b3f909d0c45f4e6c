/*
 * Shows a two-level category menu: a left list of top-level categories and a right list of the
 * selected category's children. Tapping a top-level row highlights it and loads its children into
 * the child adapter. Tapping a child passes that child's map up to the hosting activity through
 * OnCategorySelectedListener. The top-level adapter reads the fragment's categories field
 * directly, while the child adapter keeps its own copy of the current children. When the view is
 * created, the first category is preselected.
 */
package com.evredex.doctor.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.component.MenuListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryFragment extends Fragment {
	private MenuListView mainListView, subListView;
	/**
	 * Package-visible so the click listeners can move the selection and swap the child list.
	 */
	ParentMenuAdapter parentAdapter;
	ChildMenuAdapter childAdapter;
	private List<Map<String, Object>> categories = null;
	private int selectedIndex = 0;
	// callback
	OnCategorySelectedListener listener;

	/**
	 * 
	 * @param categories
	 *            the top-level categories to show
	 * @return fragment instance
	 */
	public static Fragment newInstance(List<Map<String, Object>> categories) {
		// categories is set directly on the instance, not through fragment arguments, so it is null
		// when the system recreates the fragment. When set, it must be non-empty before the view is
		// created, because selectFirstCategory reads index 0.
		CategoryFragment result = new CategoryFragment();
		result.categories = categories;
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both adapters are created once here and reattached each time onCreateView builds new
		// list views.
		parentAdapter = new ParentMenuAdapter(getActivity());
		childAdapter = new ChildMenuAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_menu, container, false);

		mainListView = (MenuListView) view.findViewById(R.id.listView);
		mainListView.setAdapter(parentAdapter);
		mainListView.setOnItemClickListener(new CategoryItemClickListener(this));

		subListView = (MenuListView) view.findViewById(R.id.subListView);
		subListView.setAdapter(childAdapter);
		subListView.setOnItemClickListener(new SubCategoryItemClickListener(this));

		// Without categories the left list stays empty, because getCount returns 0, and no first
		// selection is made.
		if (categories != null) {
			selectFirstCategory();
		}

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement OnCategorySelectedListener, or attaching fails with a
		// ClassCastException naming the activity.
		try {
			listener = (OnCategorySelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	/** The container Activity must implement this interface */
	public interface OnCategorySelectedListener {
		/**
		 * Receives the tapped child category map exactly as the child adapter holds it.
		 */
		void onCategorySelected(Map<String, Object> category);
	}

	/**
	 * Lists the children of the selected top-level category from its own items list, drawing each
	 * row on a fixed dark background with no arrow.
	 */
	public class ChildMenuAdapter extends BaseAdapter {
		private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		private Context context;
		private LayoutInflater inflater;
		public int selectedPosition;

		public ChildMenuAdapter(Context context) {
			this.context = context;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A null list is ignored and the old children stay. Otherwise the maps are copied into
		 * this adapter's own list, so later changes to the source list show only after the next
		 * call.
		 */
		public void setItems(List<Map<String, Object>> alist) {
			if (alist != null) {
				items.clear();
				for (Map<String, Object> a : alist)
					items.add(a);
				notifyDataSetChanged();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Map<String, Object> item = (Map<String, Object>) getItem(position);
			ViewHolder holder = null;
			// A new row hides its arrow once when inflated. Recycled rows keep that state, since
			// child rows never show an arrow.
			if (convertView == null) {

				convertView = inflater.inflate(
						R.layout.layout_slidingmenu_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.textview);
				holder.arrowView = (ImageView) convertView
						.findViewById(R.id.iv_arrow);
				holder.colorView = convertView.findViewById(R.id.colorlayout);
				holder.arrowView.setVisibility(View.INVISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Concatenating with an empty string turns a missing name into the text null instead
			// of throwing.
			holder.nameView.setText(item.get("name") + "");

			holder.colorView.setBackgroundColor(Color.parseColor("#393939"));
			return convertView;
		}

		public class ViewHolder {
			public TextView nameView;
			public ImageView arrowView;
			public View colorView;
		}
	}

	/**
	 * Highlights row 0 and shows its children. categories must hold at least one entry, because
	 * get(0) on an empty list throws.
	 */
	private void selectFirstCategory() {
		parentAdapter.setSelectedPosition(0);

		Map<String, Object> firstCategory = categories.get(0);
		// A null first entry leaves the child list as it was.
		if (firstCategory != null) {
			List<Map<String, Object>> subcategories = (List<Map<String, Object>>) firstCategory
					.get("children");
			childAdapter.setItems(subcategories);
		}
	}

	/**
	 * Draws the top-level categories straight from the fragment's categories field and highlights
	 * the row at selectedPosition.
	 */
	public class ParentMenuAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		private int selectedPosition = 0;

		public ParentMenuAdapter(Context context) {
			this.context = context;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return categories == null ? 0 : categories.size();
		}

		@Override
		public Object getItem(int position) {
			return categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Unlike updateSelection, this also calls notifyDataSetChanged, so the highlight moves at
		 * once.
		 */
		public void setSelectedPosition(int pos) {
			selectedPosition = pos;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Map<String, Object> data = (Map<String, Object>) getItem(position);
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.layout_slidingmenu_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.textview);
				holder.arrowView = (ImageView) convertView
						.findViewById(R.id.iv_arrow);
				holder.colorView = convertView.findViewById(R.id.colorlayout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Both branches set the background and the arrow, so recycled rows are fully reset.
			// With selection 2, for example, rows 0, 1 and 3 show arrows and row 2 gets the
			// pressed background.
			if (position == selectedPosition) {
				holder.colorView
						.setBackgroundResource(R.drawable.sliding_menuitem_press);

				holder.arrowView.setVisibility(View.INVISIBLE);

			} else {
				holder.colorView
						.setBackgroundResource(R.drawable.sliding_menuitem);

				holder.arrowView.setVisibility(View.VISIBLE);

			}

			holder.nameView.setText(data.get("name") + "");
			return convertView;
		}

		/**
		 * Changes the selection without notifying the list, so the highlight moves only on the
		 * next redraw.
		 */
		public void updateSelection(int position) {
			selectedPosition = position;
		}

		public class ViewHolder {
			public TextView nameView;
			public ImageView arrowView;
			public View colorView;
		}
	}
}
