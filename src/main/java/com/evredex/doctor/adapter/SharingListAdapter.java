/*
 * Adapter for the experience sharing list. It inflates each row from its layout and tags it with
 * an empty ViewHolder so recycled rows can be reused, but it binds no item data.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evredex.doctor.R;

public class SharingListAdapter extends ImageListAdapter {
	
	private Context context3;
		
	/**
	 * 构造方法
	 * @param context
	 */
	public SharingListAdapter(Context context) {
		super(context);
		this.context3 = context;
	}

    /**
     * 获取Item视图
     */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// Only a null convertView leads to inflation, so the layout is inflated once for each row
		// view the list creates.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_hpdsexperience_sharing_list_adapter, null);
            
            holder = new ViewHolder();
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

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
	 */
	public class ViewHolder {
	}
}
