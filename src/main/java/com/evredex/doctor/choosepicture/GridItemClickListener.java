/*
 * Toggles one grid cell's selection while keeping ImageSelection.paths plus the adapter's
 * selectedCount at no more than five. Each change updates the cell's icon and label, adjusts
 * selectedCount, notifies the adapter's SelectCountListener, and adds or removes the path in
 * selectedPaths. A new selection at the limit instead sends message 0 to the adapter's handler.
 */
package com.evredex.doctor.choosepicture;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.evredex.doctor.R;

class GridItemClickListener implements View.OnClickListener {

	final ImageGridAdapter adapter;
	private final int position;
	private final ImageItem item;
	/**
	 * Position, item and holder are bound once per getView call, because a fresh listener is set
	 * each time a cell is bound.
	 */
	private final ImageGridAdapter.GridViewHolder holder;
	
	GridItemClickListener(ImageGridAdapter adapter, int position, ImageItem item, ImageGridAdapter.GridViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String path = adapter.items.get(position).path;
		// Example: two stored paths and two selected give 4, so a tap may still toggle; with three
		// selected the sum is 5 and the limit branch runs.
		if (ImageSelection.paths.size() + adapter.selectedCount < 5) {
			item.selected = !item.selected;
			if (item.selected) {
				holder.selectedIcon.setImageResource(R.drawable.icon_data_select);
				holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
				adapter.selectedCount++;
				if (adapter.selectCountListener != null) {
					adapter.selectCountListener.onSelectCountChanged(adapter.selectedCount);
				}
				// The path is both key and value, so selecting the same path again keeps a single
				// entry.
				adapter.selectedPaths.put(path, path);
			} else if (!item.selected) {
				holder.selectedIcon.setImageResource(-1);
				holder.label.setBackgroundColor(Color.TRANSPARENT);
				adapter.selectedCount--;
				if (adapter.selectCountListener != null) {
					adapter.selectCountListener.onSelectCountChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.remove(path);
			}
		} else if (ImageSelection.paths.size() + adapter.selectedCount >= 5){
			// at the limit only deselecting is allowed
			if(item.selected){
				item.selected=!item.selected;
				holder.selectedIcon.setImageResource(-1);
				holder.label.setBackgroundColor(Color.TRANSPARENT);

				adapter.selectedCount--;
				if (adapter.selectCountListener != null) {
					adapter.selectCountListener.onSelectCountChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.remove(path);
			}else{
			// MaxSelectHandler turns what 0 into the five-image limit toast.
			Message.obtain(adapter.handler, 0).sendToTarget();
			}
		}
	}

}
