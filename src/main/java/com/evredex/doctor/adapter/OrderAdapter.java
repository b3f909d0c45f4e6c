/*
 * Binds rows of the all-orders list. Each row map gives the order amount, thumbnail URL, order
 * time, order number, goods count and a status code. Tapping the whole row opens order details
 * through an OrderClickListener built with that map. Views are reused through a holder kept in the
 * view tag, and images load through the inherited ImageListAdapter loader with a default resource.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;

/**  
 * Description: 全部订单列表适配器
 */
public class OrderAdapter extends ImageListAdapter{

	public OrderAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row maps must be HashMaps, because both this cast and OrderClickListener need one.
		HashMap map = (HashMap)getMap(position);

		OrderHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_all_order_adapter, null);
			holder = new OrderHolder();

			holder.thumb = (ImageView) convertView.findViewById(R.id.img_goods_thumb);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_order_amount);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_add_time);
			holder.orderSnText = (TextView) convertView.findViewById(R.id.tv_order_sn);
			holder.goodsCountText = (TextView) convertView.findViewById(R.id.tv_goods_number);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_shipping_status);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lay_item);

			convertView.setTag(holder);
		} else {
			holder = (OrderHolder) convertView.getTag();
		}
		// Only the amount allows a missing entry, and then it shows empty text. The thumbnail,
		// time, order number, count and status are read with toString and must be present.
		if (map.get("order_amount") != null) {
			holder.amountText.setText("￥" + map.get("order_amount").toString());
		} else {
			holder.amountText.setText("");
		}
		loadImage(map.get("goods_thumb").toString(),holder.thumb);
		holder.timeText.setText("下单时间：" + map.get("add_time").toString());
		holder.orderSnText.setText("订单号：" + map.get("order_sn").toString());
		holder.goodsCountText.setText("共" + map.get("goods_number").toString() + "件");
		// Codes 0 to 6 map to abnormal, awaiting payment, shipped, awaiting review, completed,
		// cancelled and awaiting shipment. Any other code leaves the status text from the reused
		// row unchanged.
		if (map.get("status").toString().equals("0")) {
			holder.statusText.setText("异常状态");
		} else if (map.get("status").toString().equals("1")) {
			holder.statusText.setText("待付款");
		} else if (map.get("status").toString().equals("2")) {
			holder.statusText.setText("已发货");
		} else if (map.get("status").toString().equals("3")) {
			holder.statusText.setText("待评价");
		} else if (map.get("status").toString().equals("4")) {
			holder.statusText.setText("已完成");
		} else if (map.get("status").toString().equals("5")) {
			holder.statusText.setText("已取消");
		} else if (map.get("status").toString().equals("6")) {
			holder.statusText.setText("待发货");
		}

		holder.itemLayout.setOnClickListener(new OrderClickListener(this, map));

		return convertView;
	}

@Override
protected int getDefaultImageRes() {
	return R.drawable.ic_seckill_default;
}

public class OrderHolder {
ImageView thumb;
	TextView amountText;
    TextView timeText;
    TextView orderSnText;
    TextView goodsCountText;
    TextView statusText;
    LinearLayout itemLayout;
}	
}
