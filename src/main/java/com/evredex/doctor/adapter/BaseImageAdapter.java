/*
 * Base for list adapters that keep their rows as a list of string-keyed maps and show remote
 * images through the shared Universal Image Loader instance. The constructor builds one set of
 * display options from the subclass's placeholder resource. displayImage pairs those options with
 * a listener that fades an image URI in only the first time it appears in the process. Rows are
 * handed over with setItems and trimmed with removeItem, and getCount, getItem and getItemMap all
 * read that same list.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseImageAdapter extends BaseAdapter {

	private DisplayImageOptions imageOptions = null;

	protected Context context = null;
	public LayoutInflater inflater = null;
	private ImageLoadingListener fadeListener = new FadeInImageListener();
	private ArrayList<HashMap<String, Object>> items = null;
	private ImageLoadingListener trackingListener = new AdapterImageLoadingListener(
			this);

	protected BaseImageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Runs during construction, so a subclass's getPlaceholderResId executes before the
		// subclass's own fields are set and must not rely on them.
		initOptions();
	}

	@Override
	public Object getItem(int i) {
		return getItemMap(i);
	}

	private void initOptions() {
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(getPlaceholderResId())
					.showImageForEmptyUri(getPlaceholderResId())
					.showImageOnFail(getPlaceholderResId()).cacheInMemory(true)
					.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(20)).build();
		}
	}

	public void displayImage(String remoteUri, ImageView imageView) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader != null) {
			// imageOptions already applies a 20 ms fade through its displayer; fadeListener adds a
			// 500 ms fade only the first time a given URI finishes loading.
			imageLoader.displayImage(remoteUri, imageView, imageOptions, fadeListener);
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public ArrayList<HashMap<String, Object>> getItems() {
		return items;
	}

	public HashMap<String, Object> getItemMap(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift after removeItem.
		return position;
	}

	/**
	 * 设置数据列表
	 * 
	 * @param items
	 *            值列表
	 */
	public void setItems(ArrayList<HashMap<String, Object>> items) {
		// A null argument leaves the current list in place; a non-null list is kept by reference,
		// not copied.
		if (items != null) {
			this.items = items;
		}
	}

	public void removeItem(int position) {
		// Positions at or past the end are ignored.
		if (items != null && items.size() > position) {
			items.remove(position);
		}
	}

	protected abstract int getPlaceholderResId();

	// 每张图片第一次显示时做淡入动画
	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static, so the record of seen URIs is shared by all adapters and grows by one entry per
		 * distinct URI.
		 */
		static final List<String> displayedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
			if (bitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUris.add(imageUri);
				}
			}
		}
	}
}
