package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.FailReason;
import com.b.a.b.f.ImageLoadingListener;

/**
 * Every callback is empty, so passing this listener gives no reaction to any loading event.
 */
class  NoOpImageLoadingListener implements ImageLoadingListener{

	final ArticleDetailFragment owner;
	
	NoOpImageLoadingListener(ArticleDetailFragment o){
		owner=o;
	}
	
	@Override
	public void a(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		
	}

	@Override
	public void b(String imageUri, View view) {
		
	}	
}
