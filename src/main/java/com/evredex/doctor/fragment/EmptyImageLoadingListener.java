package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 
 * 加载图片时的回调方法（空实现）
 * 
 */
class EmptyImageLoadingListener implements
        com.b.a.b.f.a_2 {
    /**
     * Every callback is empty, so image load events cause no action here, including the one that
     * carries a failure reason.
     */
    final BasalMetabolismFragment fragment;

    EmptyImageLoadingListener(BasalMetabolismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view,
            com.b.a.b.a.b failReason) {
    }

    @Override
    public void a(String imageUri, View view,
            Bitmap loadedImage) {

    }

    @Override
    public void b(String imageUri, View view) {
    }


}
