/*
 * Binds question rows for the consultation encyclopedia list. The answer count, title, content and
 * time come straight from each row map, and a status code picks the label shown. Views are reused
 * through a holder kept in the view tag, and ImageListAdapter receives its default image resource
 * from here.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

/**  
 * Description: 问诊百科适配器  
 */
public class EncyclopediaAdapter2 extends ImageListAdapter{
	
	public EncyclopediaAdapter2(Context context){
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map map = getMap(position);
		
		EncyclopediaHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_ask_the_encyclopedia_adapter, null);
			holder = new EncyclopediaHolder();
			holder.answersView = (TextView) convertView.findViewById(R.id.tv_answers);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.statusName = (TextView) convertView.findViewById(R.id.tv_status_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			
			convertView.setTag(holder);
		} else {
			holder = (EncyclopediaHolder) convertView.getTag();
		}
		
		// Missing fields show as the text "null" because of the string concatenation.
		holder.answersView.setText(map.get("answers") + "");
		holder.titleView.setText(map.get("title") + "");
		holder.contentView.setText(map.get("content") + "");
		holder.timeView.setText(map.get("time") + "");
		// Status "2" shows accepted, "1" shows replied, and any other value shows awaiting reply.
		// The status entry must be present because it is read with toString.
		if (map.get("status").toString().equals("2")) {
			holder.statusName.setText("已采纳");
		} else if (map.get("status").toString().equals("1")){
			holder.statusName.setText("已回复");
		} else {
			holder.statusName.setText("待回复 ");
		}
		
		return convertView;
	}

@Override
protected int getDefaultImageRes() {
	return R.drawable.ic_seckill_default;
}

public class EncyclopediaHolder {
	TextView answersView;
	TextView titleView;
	TextView contentView;
	TextView statusName;
	TextView timeView;
	}	
}
