/*
 * Binds the rows of the information list. Each row view is inflated once, and its child views are
 * cached in a ViewHolder stored as the view's tag. Every getView call then refills those views
 * from the map at that position. The inflater, getMap, loadImage and context come from the
 * inherited ImageListAdapter, and a tap on a row hands its map to InformationClickListener.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

public class InformationListAdapter extends ImageListAdapter {
	
	/**
	 * 构造方法
	 * @param context
	 */
	public InformationListAdapter(Context context) {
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
		
		// Only a fresh row is inflated and searched for its children; a recycled convertView
		// already carries its holder in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_hpds_informationlist_item, null);
			
			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_hpds_share_one);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title_one);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description_one);
			holder.usernameView = (TextView) convertView.findViewById(R.id.tv_username_one);
			holder.collectionView = (TextView) convertView.findViewById(R.id.tv_collection_one);
			holder.commentIcon = (ImageView) convertView.findViewById(R.id.img_comment);
			holder.commentCountView = (TextView) convertView.findViewById(R.id.tv_comment_number_one);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rel_one);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		loadImage("" + map.get("litpic"), holder.thumbnail);
		holder.titleView.setText("" + map.get("title"));
		holder.descriptionView.setText("" + map.get("description"));
		holder.usernameView.setText("" + map.get("mname"));
		
		// The goodpost value is stored as this view's tag, not shown as its text.
		holder.collectionView.setTag("" + map.get("goodpost"));
		holder.commentCountView.setText("" + map.get("cnums"));
	    // A new listener is attached on each bind, so a recycled row opens the item it now shows
	    // instead of the one it showed before.
	    holder.itemLayout.setOnClickListener(new InformationClickListener(this, map));

		return convertView;
	}
	
	/**
	 * 获取默认图片资源ID
	 */
	@Override
	protected int getDefaultImageRes() {
		return R.drawable.ic_seckill_default;
	}

	/**
	 * ViewHolder
	 *
	 */
	public class ViewHolder {
		ImageView thumbnail;      //缩略图
		TextView titleView;       //标题
		TextView descriptionView; //内容
		TextView usernameView;    //用户名
		TextView collectionView;  //收藏	
		TextView commentCountView;//评论数量
		RelativeLayout itemLayout;//Item布局
		ImageView commentIcon;    //评论图标
	}
}
