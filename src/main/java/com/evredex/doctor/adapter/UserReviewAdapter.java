/*
 * Binds user review rows from the inherited item list: user name, review text, user_rank and
 * avatar. The avatar is loaded through loadImage, and views are cached in a UserReviewViewHolder
 * tag.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;

public class UserReviewAdapter extends ImageListAdapter {


	public UserReviewAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The cast holds only while every stored entry is a HashMap; any other Map from
		// updateItems would throw ClassCastException.
		HashMap<String,Object> map = (HashMap<String,Object>) getMap(position);
		
		UserReviewViewHolder holder ;
		
		if (convertView == null) {
			holder = new UserReviewViewHolder();
			convertView = inflater.inflate(R.layout.layout_hpds_user_reviews, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.img_user);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.userRating = (TextView) convertView.findViewById(R.id.tv_user_rating);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_username);
			
			convertView.setTag(holder);
		} else {
			
			holder = (UserReviewViewHolder) convertView.getTag();
		}
		
		holder.userName.setText(""+map.get("user_name"));
		holder.content.setText(""+map.get("content"));
		holder.userRating.setText(""+map.get("user_rank"));
		// Avatars show ic_seckill_default from getDefaultImageRes while loading, for an empty URL
		// and on failure.
		loadImage(""+map.get("avatar"), holder.avatar);
		
		return convertView;
	}
	
	@Override
	protected int getDefaultImageRes() {
		
		return R.drawable.ic_seckill_default;
	}
	
	public class UserReviewViewHolder {
		ImageView avatar;
		TextView userName;
		TextView userRating;
		TextView content;
	}

}
