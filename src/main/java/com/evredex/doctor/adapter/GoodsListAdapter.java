/*
 * List adapter for goods rows, where each row is a map with goods_name, goods_thumb, production,
 * comments, comment_totals and start_rank. It reads rows through the inherited getMap, hands the
 * thumbnail string to loadImage, and fills a view holder kept in each row's tag. Tapping the row
 * layout opens goods details through a DrugDetailsClickListener built with this adapter and the
 * row's map.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;

/**
 * 
 * 产品列表适配器
 * 
 */
public class GoodsListAdapter extends ImageListAdapter {

	public GoodsListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The map from getMap must be a HashMap or this cast throws.
		HashMap<String, Object> dataMap = (HashMap<String, Object>) getMap(position);
		final GoodsViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_hpds_expandable_special_adapter, null);
			viewHolder = new GoodsViewHolder();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			viewHolder.businessView = (TextView) convertView
					.findViewById(R.id.tv_business);
			viewHolder.efficacyView = (TextView) convertView
					.findViewById(R.id.tv_efficicy);
			viewHolder.commentTotalsView = (TextView) convertView
					.findViewById(R.id.tv_comment_totals);
			viewHolder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.lay_item);
			viewHolder.thumbView = (ImageView) convertView
					.findViewById(R.id.img_goods);

			viewHolder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.img_star);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsViewHolder) convertView.getTag();
		}

		// start_rank must parse as a float: "4.5" gives 4.5 stars, and non-numeric text throws
		// NumberFormatException. When the value is absent, the bar is cleared.
		if (dataMap.get("start_rank") != null) {

			float rate = Float.parseFloat(""
					+ dataMap.get("start_rank"));

			viewHolder.ratingBar
					.setRating(rate);
		} else {
			viewHolder.ratingBar.setRating(0);
		}
		loadImage("" + dataMap.get("goods_thumb"), viewHolder.thumbView);
		viewHolder.nameView.setText("" + dataMap.get("goods_name"));
		// Without production, the business text is cleared.
		if(dataMap.get("production")!=null){
			viewHolder.businessView.setText("" + dataMap.get("production"));
		} else {
			viewHolder.businessView.setText("");
		}
		
		// Each field is set on both branches because recycled rows still hold the previous row's
		// values; without comments, a fixed placeholder text is shown.
		if (dataMap.get("comments") != null) {
			viewHolder.efficacyView.setText("" + dataMap.get("comments"));
		} else {
			viewHolder.efficacyView.setText("" + "暂无评论");
		}
		// A missing comment_totals is shown as "null" before the suffix.
		viewHolder.commentTotalsView.setText(""
				+ dataMap.get("comment_totals") + "人评论");

		// Rebound on every bind so a recycled row opens the goods now shown.
		viewHolder.itemLayout
				.setOnClickListener(new DrugDetailsClickListener(this, dataMap));
		
		return convertView;
	}

	public class GoodsViewHolder {
		TextView nameView;
		TextView businessView;
		TextView efficacyView;
		TextView commentTotalsView;
		LinearLayout itemLayout;
		ImageView thumbView;
		RatingBar ratingBar;
	}

	@Override
	protected int getDefaultImageRes() {
		return R.drawable.ic_seckill_default;
	}

}
