/*
 * List adapter for exclusive physicians, where each row is a map with username, introduction,
 * avatar, answers and uid. It keeps its own physician list and overrides the count and item
 * lookups to read it, handing the avatar string to the inherited loadImage. Each row's consult
 * button gets a ConsultClickListener, which reads this adapter's context2 to open the consulting
 * screen.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.List;
import java.util.Map;

/**
 * 专属医生列表适配器
 * 
 */
public class ExclusivePhysicianAdapter extends ImageListAdapter {
	private static final int MODE_NONE = 0;
	private static final int MODE_ONE = 1;
	private static final int MODE_THREE = 3;

	private LayoutInflater inflater2;
	private int selectedPosition = MODE_NONE;
	private AdapterView.OnItemClickListener itemClickListener;
	private List<Map<String, Object>> physicians = null;
	/**
	 * Package-visible so ConsultClickListener can start activities from it.
	 */
	Context context2;

	public ExclusivePhysicianAdapter(Context context) {
		super(context);
		context2 = context;
		inflater2 = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setPhysicians(List physicians) {
		// A null list leaves the current one in place; a non-null list is kept by reference and
		// the view is refreshed at once.
		if (physicians != null) {
			this.physicians = physicians;
			notifyDataSetChanged();
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		this.itemClickListener = l;
	}

	@Override
	public int getCount() {
		return physicians != null ? physicians.size() : 0;
	}

	@Override
	public Map<String, Object> getMap(int position) {
		// Reached only through rows counted by getCount, which is 0 until setPhysicians supplies a
		// list, so physicians is non-null here.
		return physicians.get(position);
	}

	@Override
	public Object getItem(int i) {
		return getMap(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Map<String, Object> dataMap = getMap(position);
		final PhysicianViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater2.inflate(
					R.layout.layout_hpds_exclusive_physician_adapter, null,
					false);
			viewHolder = new PhysicianViewHolder();
			viewHolder.divider = convertView.findViewById(R.id.view_line);
			viewHolder.consultButton = (Button) convertView
					.findViewById(R.id.btn_now);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.img_user_pic);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_doctors_name);
			viewHolder.answersView = (TextView) convertView
					.findViewById(R.id.tv_doctors_number);
			viewHolder.introView = (TextView) convertView
					.findViewById(R.id.tv_introduction);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PhysicianViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText("" + dataMap.get("username"));
		viewHolder.introView.setText("擅长：" + dataMap.get("introduction"));
		loadImage("" + dataMap.get("avatar"), viewHolder.avatarView);
		viewHolder.answersView.setText("" + dataMap.get("answers"));
		// The single-row check must come first because that row is both position 0 and the last
		// row; with 3 rows the divider shows on rows 0 and 1 and is hidden on row 2.
		if (getCount() == 1) {
			viewHolder.divider.setVisibility(View.GONE);
		} else if (position == 0) {
			viewHolder.divider.setVisibility(View.VISIBLE);
		} else if (position == getCount() - 1) {
			viewHolder.divider.setVisibility(View.GONE);
		} else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}

		// Rebound on every bind so that a recycled row's button opens the physician now shown.
		viewHolder.consultButton
				.setOnClickListener(new ConsultClickListener(this, dataMap));

		return convertView;
	}

	@Override
	protected int getDefaultImageRes() {
		return R.drawable.calssfiy_icon;
	}

	private class PhysicianViewHolder {
		View divider;
		TextView answersView;
		TextView nameView;
		TextView introView;
		ImageView avatarView;
		Button consultButton;
	}
}
