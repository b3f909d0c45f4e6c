/*
 * Shows one image from a URL at full screen width and a fixed aspect ratio, loaded through
 * Universal Image Loader. The URL comes from the factory and is restored from the arguments in
 * onCreate, which also builds the display options. onCreateView inflates and sizes the image view
 * only once and keeps it, and onActivityCreated starts the load. onDestroyView detaches the kept
 * view so that it can be returned again. DisplayListener fades an image in the first time its URL
 * finishes loading.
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
import java.util.LinkedList;
import java.util.List;

/**
 * 动态图片
 */
public class TrendImageFragment extends Fragment {

    private final int delayMillis = 1000;
    private ImageView contentImage;

    /**
     * Set by newInstance and then overwritten from the arguments in onCreate.
     */
    private String imageUrl = null;

    /**
     * Kept across view recreation; onCreateView inflates it only while it is null.
     */
    private View rootView = null;
    private ImageView placeholderImage;
    private DisplayImageOptions displayOptions = null;
    /**
     * There is one listener per fragment, so its record of displayed URLs lasts as long as the
     * fragment.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener = new DisplayListener();

    public static Fragment newInstance(String imageUrl) {
    	TrendImageFragment fragment = new TrendImageFragment();
        fragment.imageUrl = imageUrl;
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("imageUrl");
        }
        loadDisplayOptions();
    }

    private void loadDisplayOptions() {
        // Built once per instance. Loading, an empty URL and a failure all show the same
        // placeholder drawable, and loaded bitmaps are cached in memory and on disk and faded in
        // over 20 ms.
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_goods_icon_defs)
                    .showImageForEmptyUri(R.drawable.ic_goods_icon_defs)
                    .showImageOnFail(R.drawable.ic_goods_icon_defs)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(20))
                    .build();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because rootView is reused, it has to leave its old parent; a view that is still
        // attached cannot be added to a new container when onCreateView returns it again.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) viewGroup.removeAllViewsInLayout();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent, so the container passed in later is the one that attaches
            // it.
            rootView = inflater.inflate(R.layout.layout_xprogress_trend, null);
            contentImage = (ImageView) rootView.findViewById(R.id.ximage_content);

            int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;

            RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) contentImage.getLayoutParams();
		    params.width=screenWidth;
		    // The height is 0.575 of the width, so a 1080-pixel-wide screen gives a 1080 × 621
		    // image.
		    params.height =(int)(screenWidth*0.575F);
		    contentImage.setLayoutParams(params);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so contentImage already exists when the load starts.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (null != imageLoader) {
            imageLoader.displayImage(imageUrl, contentImage, displayOptions, loadingListener);
        }
    }

    private void clearState() {
    }

    private void onLoadFinished() {
    }

    private class DisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
        /**
         * A synchronized list of the URIs that have already been faded in once.
         */
        final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A load that completes without a bitmap does nothing.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // 每个地址只在第一次显示时播放渐显动画
                boolean firstDisplay = !displayedUrls.contains(imageUri);
                if (firstDisplay) {
                    com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedUrls.add(imageUri);
                }
                onLoadFinished();
            }
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            onLoadFinished();
        }
    }

}
