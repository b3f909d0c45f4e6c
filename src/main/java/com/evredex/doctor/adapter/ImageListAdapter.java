/*
 * Base for list adapters whose rows are maps and which show remote images through Universal Image
 * Loader. The constructor keeps the context and inflater and builds one set of display options
 * from the subclass's getDefaultImageRes. Subclasses implement getView and call loadImage, while
 * updateItems, setData and removeItem change the item list that getCount and getMap read.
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 图片列表Adapter
 * 
 */
public abstract class ImageListAdapter extends BaseAdapter {

	/**
	 * Fades an image in over 500 ms the first time its URL loads successfully. It remembers URLs
	 * in a static list shared by every adapter, so a URL already listed is shown without this
	 * extra fade.
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {

        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
            if (loadedBitmap != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }
	
	 private DisplayImageOptions displayOptions = null;
	 
	 protected Context context = null;
	 
	 public LayoutInflater inflater = null;
	 
	 private ImageLoadingListener imageListener = new FadeInImageListener();
	 
	 private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	 protected ImageListAdapter(Context context) {

		 this.context = context;
		 inflater = LayoutInflater.from(context);
		 // Runs inside the constructor, so a subclass's getDefaultImageRes is called before that
		 // subclass's own fields are initialised; it must not depend on them.
		 initDisplayOptions();
	 }
	 
	    @Override
	    public Object getItem(int position) {
	        return getMap(position);
	    }
	 
		private void initDisplayOptions() {
	    	if (displayOptions == null) {
				// Images are cached on disk only, scaled down to the exact target size, decoded as
				// RGB_565 (2 bytes per pixel), and faded in over 100 ms by the displayer.
				displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(getDefaultImageRes())
				.showImageForEmptyUri(getDefaultImageRes())
				.showImageOnFail(getDefaultImageRes())
				.resetViewBeforeLoading(false)
				.cacheOnDisk(true)
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(100))
				.build();
			}
		}
	 protected abstract int getDefaultImageRes();
	 
	 /**
		 * 显示图片
		 * @param url
		 * @param imageView
		 */
		public void loadImage(String url, ImageView imageView) {
			
			// The loader singleton must be initialised with a configuration elsewhere before
			// images can load.
			ImageLoader loader = ImageLoader.getInstance();
			
			if (loader != null) {
				loader.displayImage(url, imageView, displayOptions, imageListener);
			}
		}
		@Override
		public int getCount() {
			
			return (items != null) ? items.size() : 0;
		}
	 
		public List<Map<String,Object>> getItems() {
			return items;
		}
		
		public Map<String,Object> getMap(int position) {
			return items.get(position);
		}
		@Override
		public long getItemId(int position) {
			
			return position;
		}
		
		/**
		 * With keepOld the data is appended without a refresh, so [a,b] plus [c] gives [a,b,c].
		 * Otherwise the list is cleared, becomes [c] and observers are notified. Every element
		 * must be a Map, and null data throws.
		 */
		public void updateItems(List data , String keyID ,boolean keepOld) {
			if (keepOld) {
				Iterator<Map<String,Object>> iterator = data.iterator();
				while (iterator.hasNext()) {
					Map<String,Object> map = (Map<String,Object>) iterator.next();
					items.add(map);
				}
			} else {
				items.clear();
				Iterator<Map<String,Object>> iterator = data.iterator();
				while (iterator.hasNext()) {
					Map<String,Object> map = (Map<String,Object>) iterator.next();
					items.add(map);
				}
				notifyDataSetChanged();
				}
		}
		
		/** updateItems, then a refresh: append keeps the rows shown and adds data after them. */
		public void setData(List data, String keyID, boolean append) {
			updateItems(data, keyID, append);
			notifyDataSetChanged();
		}

		public void removeItem(int index) {
			// An index at or past the end is ignored: with 3 items, index 3 does nothing. Removal
			// does not notify observers.
			if (items != null && items.size()>index) {
				items.remove(index);
			}
		}
}
