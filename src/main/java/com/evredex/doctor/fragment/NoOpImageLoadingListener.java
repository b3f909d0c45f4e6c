/*
 * Implements all four ImageLoadingListener callbacks as empty methods, so an image loaded with it
 * gets no start, failure, completion or cancel handling. It keeps a reference to the
 * ArticleDetailFragment it was made for.
 */
package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class  NoOpImageLoadingListener implements ImageLoadingListener{

	final ArticleDetailFragment owner;
	
	NoOpImageLoadingListener(ArticleDetailFragment o){
		owner=o;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}	
}
