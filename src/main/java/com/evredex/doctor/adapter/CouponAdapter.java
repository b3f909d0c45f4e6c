/*
 * Shows one row per coupon from a list of maps. The amount gets a yuan sign in front, and the
 * order minimum and end date go through formatted string resources.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.List;
import java.util.Map;

/** Coupons: type_money, type_name, min_goods_amount (the order minimum) and use_end_date. */
public class CouponAdapter extends ImageListAdapter {

	public CouponAdapter(Context context) {
		super(context);
	}

	public void setItems(List<Map<String, Object>> list) {
		updateItems(list, "", false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated; a recycled row gets every text set again below, so no
		// earlier coupon's values remain.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_coupon_item, null);
		}
		// A missing type_money or type_name shows as the text "null", because each value is joined
		// to a string.
		Map map = getMap(position);
		((TextView) convertView.findViewById(R.id.tv_coupon_money)).setText("¥" + map.get("type_money"));
		((TextView) convertView.findViewById(R.id.tv_coupon_name)).setText("" + map.get("type_name"));
		((TextView) convertView.findViewById(R.id.tv_coupon_condition)).setText(
				context.getString(R.string.coupon_condition, map.get("min_goods_amount")));
		((TextView) convertView.findViewById(R.id.tv_coupon_date)).setText(
				context.getString(R.string.coupon_date, map.get("use_end_date")));
		return convertView;
	}

	@Override
	protected int getDefaultImageRes() {
		return R.drawable.ic_seckill_default;
	}
}
