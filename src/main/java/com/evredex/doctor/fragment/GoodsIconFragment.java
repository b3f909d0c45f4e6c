/*
 * Shows one goods picture at a size derived from the screen width. Universal Image Loader loads
 * it, with a default icon shown while loading, for an empty URI and on failure. newInstance keeps
 * the goods map and also saves "goods_thumb" in the arguments so onCreate can rebuild the map
 * after recreation. onCreateView sizes the image view and onActivityCreated starts the load.
 */
package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evredex.doctor.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 商品Item
 */
public class GoodsIconFragment extends Fragment {
	
	private final  int maxWidth = 1000;
	
	/**
	 * 商品图标
	 */
	private ImageView goodsIcon;
	
	/**
	 * 根View
	 */
	private View rootView = null;
	
	private DisplayImageOptions displayOptions = null;
	
	/**
	 * 商品数据
	 */
	private HashMap<String, Object> goodsData = null;
	
	public static Fragment newInstance(HashMap<String, Object> data) {
		GoodsIconFragment fragment = new GoodsIconFragment();
		fragment.goodsData = data;
		Bundle args = new Bundle();
		// The thumb is stored as text. A null map stores null, and a missing key becomes the
		// string "null" through the concatenation.
		args.putString("goods_thumb", data == null ? null : data.get("goods_thumb") + "");
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is rebuilt, holding only the thumb, only when the field is empty, as after the
        // framework recreates the fragment.
        if(goodsData == null && getArguments() != null) {
        	goodsData = new HashMap<String, Object>();
        	goodsData.put("goods_thumb", getArguments().getString("goods_thumb"));
        }
        initDisplayOptions();
    }
    
	@SuppressWarnings("deprecation")
	private void initDisplayOptions() {
		// Built once. The default icon covers loading, empty URI and failure. Results are cached
		// in memory and on disk, and the displayer fades in over 20 ms.
		if(displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_goods_icon_def)
			.showImageForEmptyUri(R.drawable.ic_goods_icon_def)
			.showImageOnFail(R.drawable.ic_goods_icon_def)
			.cacheInMemory(true).cacheOnDisk(true)
			.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(20))
			.build();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Later calls return the same view instead of inflating it again.
		if(rootView != null) {
			return rootView;
		}
		
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_seckill_item, null);
		
		goodsIcon = (ImageView)rootView.findViewById(R.id.goods_icon);
    	
		int height = 0;
    	// Width is 62.5% of the screen and height is 80% of that width. For a 1080-pixel-wide
    	// screen: 1080 * 0.625 = 675 and 675 * 0.8 = 540. The cast requires goods_icon to sit
    	// inside a RelativeLayout.
    	int width = (int)(getActivity().getResources().getDisplayMetrics().widthPixels * 0.625F);
    	height = (int)(width * 0.8F);
    	RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)goodsIcon.getLayoutParams();
    	layoutParams.width = width;
    	layoutParams.height = height;
		goodsIcon.setLayoutParams(layoutParams);
		
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ImageLoader imageLoader = ImageLoader.getInstance();
		if(imageLoader != null) {
			imageLoader.displayImage(goodsData.get("goods_thumb") + "", goodsIcon, displayOptions, loadingListener);
		}
	}
	
	private void onImageLoadFinished() {}
	
	private void onImageLoadStarted() {}
	
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener = new ImageLoadListener();
	
	/**
	 * 图片加载监听，图片首次显示时淡入
	 */
	private class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
		
		/**
		 * Records the URIs that have already been faded in, adding each one once.
		 */
		final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());
		
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			onImageLoadStarted();
		}
		
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A missing bitmap ends the callback without animating or recording the URI.
			if(loadedImage == null) {
				return;
			}
			
			ImageView imageView = (ImageView)view;
			boolean isFirstDisplay = !loadedUris.contains(imageUri);
			// Only the first completion for a URI animates, over 500 ms. Later loads of the same
			// URI appear without the fade.
			if (isFirstDisplay) {
				com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUris.add(imageUri);
			}
			onImageLoadFinished();
		}
		
	}
	
}
