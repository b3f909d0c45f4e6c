/*
 * Lists integral records, one row per map with its dateline, info and integral values. Child views
 * are cached in a ViewHolder kept as the row's tag, so recycled rows skip the findViewById
 * lookups.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

public class IntegralListAdapter extends ImageListAdapter {

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public IntegralListAdapter(Context context) {
		super(context);
	}

	/**
	 * 获取Item视图
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		Map map = getMap(position);

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_hpdsintegralist_adapter, null);

			holder = new ViewHolder();
			holder.datelineView = (TextView) convertView
					.findViewById(R.id.tv_dateline);
			holder.integralView = (TextView) convertView
					.findViewById(R.id.tv_integral);
			holder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All three fields are set on every call, recycled or not, so a reused row never keeps the
		// previous record's text; a missing key shows as "null".
		holder.datelineView.setText("" + map.get("dateline"));
		holder.infoView.setText("" + map.get("info"));
		holder.integralView.setText("" + map.get("integral"));
		return convertView;
	}

	/**
	 * 获取默认图片资源ID
	 */
	@Override
	protected int getDefaultImageRes() {
		// getView here loads no image, so this value is only what the base class is given.
		return R.drawable.ic_seckill_default;
	}

	/**
	 * ViewHolder
	 * 
	 */
	public class ViewHolder {
		TextView infoView; // 描述
		TextView datelineView; // 日期
		TextView integralView; // 积分
	}
}
