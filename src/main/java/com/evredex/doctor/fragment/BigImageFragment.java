/*
 * Shows one image from a URL in a square ImageView, loaded through Universal Image Loader with
 * memory and disk caching. The URL comes from newInstance through the arguments, and the display
 * options are built once in onCreate. The view is inflated once and reused whenever the view is
 * recreated. Loading starts in onActivityCreated, after imageView exists, and a listener fades the
 * image in on the first successful load of each URI.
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
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evredex.doctor.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BigImageFragment extends Fragment {
    //params
    private static final String ARG_IMAGE_URL = "image_url";
    private String imageUrl = null;

    //views
    private View rootView = null;
    private ImageView imageView;

    //images
    private DisplayImageOptions displayOptions = null;
    /**
     * One listener per fragment, so its record of already shown URIs lasts as long as this
     * fragment instance.
     */
    private ImageLoadingListener loadListener = new ImageLoadListener();

    public static Fragment newInstance(String url){
        BigImageFragment instance = new BigImageFragment();
        instance.imageUrl = url;
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, url);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString(ARG_IMAGE_URL);
        }
        buildDisplayOptions();
    }

    private void buildDisplayOptions() {
        // Built only once. The default drawable shows while loading, for an empty URI and on
        // failure, and the displayer fades the image in over 20 ms.
        if (displayOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_goods_icon_def)
                .showImageForEmptyUri(R.drawable.ic_goods_icon_def)
                .showImageOnFail(R.drawable.ic_goods_icon_def)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(20));
            displayOptions = builder.build();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is kept when the view is destroyed, so the views are cleared from its old
        // parent here. Android will not add a view that still has a parent, and onCreateView
        // returns this same view again.
        ViewGroup vp = (ViewGroup)rootView.getParent();
        if(vp != null){
            vp.removeAllViewsInLayout();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call; later calls return the same view.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.layout_show_drug_bigimage, null);
            imageView = (ImageView)rootView.findViewById(R.id.ximage_content);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
            // The width is 69.4% of the screen width, truncated, and the height matches it. On a
            // 1080 px wide screen, (int)(1080 * 0.694) = 749, which gives a 749 x 749 image. The
            // cast requires the ImageView's parent in this layout to be a RelativeLayout.
            lp.width = (int) ((getActivity().getResources().getDisplayMetrics().widthPixels) * 0.694f);
            lp.height = lp.width;
            imageView.setLayoutParams(lp);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageLoader loader = ImageLoader.getInstance();
        // imageView was set in onCreateView, which runs before this callback; the load starts only
        // if a loader instance exists.
        if(loader != null){
            loader.displayImage(imageUrl, imageView, displayOptions, loadListener);
        }
    }

    private class ImageLoadListener extends SimpleImageLoadingListener {
        final List<String> loadedUrls = Collections.synchronizedList(
                new LinkedList<String>());

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Fades in over 500 ms only the first time a URI finishes loading. Later
                // completions of the same URI show without this animation.
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }
}
