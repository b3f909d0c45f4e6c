/*
 * Backs the image grid. getView binds each cell from its ImageItem and tags the image view with
 * the item path before handing it to ImageLoader with a shared GridImageCallback. It also attaches
 * a new GridItemClickListener, which edits selectedCount, selectedPaths and the item's selected
 * flag. Selection state lives in each ImageItem, so recycled cells are redrawn from it correctly,
 * and ConfirmSelectListener later reads selectedPaths.
 */
package com.evredex.doctor.choosepicture;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of one bucket's images with multi-select, capped at five together with
 * ImageSelection.paths.
 */
public class ImageGridAdapter extends BaseAdapter {

	final String tag = getClass().getSimpleName();
	
	Activity activity;
	List<ImageItem> items;	// data
	ImageLoader.ImageLoadCallback callback = new GridImageCallback(this);
	ImageLoader loader;
	/**
	 * Receives message 0 from GridItemClickListener when a tap would pass the limit.
	 */
	Handler handler;
	Map<String, String> selectedPaths = new HashMap<String, String>();
	/**
	 * Counts only this screen's picks, while ImageSelection.paths holds the earlier ones;
	 * GridItemClickListener keeps it in step with selectedPaths.
	 */
	int selectedCount = 0;
	/**
	 * Optional; while it is null, count changes are not reported.
	 */
	SelectCountListener selectCountListener = null;
	public interface SelectCountListener{
		void onSelectCountChanged(int count);
	}

	public ImageGridAdapter(Activity activity, List<ImageItem> items,Handler handler) {
		this.activity = activity;
		this.items = items;
		this.loader = new ImageLoader();
		this.handler = handler;
	}
	
	public void setSelectCountListener(SelectCountListener selectCountListener) {
		this.selectCountListener = selectCountListener;
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		
		if(convertView==null)
		{
			holder = new GridViewHolder();
			convertView = View.inflate(this.activity, R.layout.item_image_grid, null);
			holder.image = (ImageView)convertView.findViewById(R.id.image);
			holder.selectedIcon = (ImageView)convertView.findViewById(R.id.isselected);
			holder.label=(TextView)convertView.findViewById(R.id.item_image_grid_text);
			convertView.setTag(holder);
		}
		else{
			holder=(GridViewHolder)convertView.getTag();
		}
		ImageItem item = items.get(position);
		// The tag is set before display so GridImageCallback can reject a late bitmap meant for
		// the cell's previous item.
		holder.image.setTag(item.path);
		loader.display(holder.image, item.thumbnailUrl, item.path, callback);
		if (item.selected) {
			holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
			holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
		} else {
			holder.selectedIcon.setImageResource(-1);
			holder.label.setBackgroundColor(Color.TRANSPARENT);
		}
		
		// Replaced on every bind so that a tap acts on the item and holder the cell shows now.
		holder.image.setOnClickListener(new GridItemClickListener(this, position, item, holder));
		return convertView;
	}
	
	class GridViewHolder {
		private ImageView image;	// thumbnail
		ImageView selectedIcon;	// if bucket or image is selected
		TextView label;
	}
	

}
