/*
 * Adapter for the interrogation list. It inflates each row from its layout and attaches an empty
 * ViewHolder as the tag, so rows are recycled but no item data is shown in them.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evredex.doctor.R;

import java.util.HashMap;

/**
 * 问诊Adapter
 *
 */
public class InterrogationListAdapter extends ImageListAdapter {

	private Context context4;
	
	/**
	 * 构造方法
	 * @param context
	 */
	public InterrogationListAdapter(Context context) {
		super(context);
		this.context4 = context;
	}

    /**
     * 获取Item视图
     */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		HashMap<String, Object> map = (HashMap<String, Object>) getMap(position);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_hpds_interrogation_item, null);
            
            holder = new ViewHolder();
			// Tagging on first inflation means every recycled convertView returns a holder from
			// getTag.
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
		// Zero is given as the default image resource; this adapter loads no images.
		return 0;
	}

	/**
	 * ViewHolder
	 *
	 */
	public class ViewHolder {
	}
}
