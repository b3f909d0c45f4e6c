/*
 * Supplies an image-loading listener whose four callbacks all do nothing, for image loads that
 * need no progress handling.
 */
package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 
 * 加载图片时的回调方法（空实现）
 * 
 */
class EmptyImageLoadingListener implements
        com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final BasalMetabolismFragment fragment;

    EmptyImageLoadingListener(BasalMetabolismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
            com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }


}
