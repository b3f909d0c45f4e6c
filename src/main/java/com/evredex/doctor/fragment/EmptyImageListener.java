/*
 * Image-loading listener whose four callbacks all do nothing, for use where the loader takes a
 * listener but no reaction is needed. It keeps the AskDetailFragment it was created for as its
 * owner.
 */
package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/*
	 * 不做任何处理的图片加载监听
	 */
   class EmptyImageListener implements ImageLoadingListener {
	   final AskDetailFragment owner;
	   
	   EmptyImageListener(AskDetailFragment owner){
		   this.owner = owner;
	   }

       @Override
       public void onLoadingStarted(String imageUri, View view) {
       }

       /**
        * Failures are ignored too, so the display options alone decide what shows.
        */
       @Override
       public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
       }

       @Override
       public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
       }

       @Override
       public void onLoadingCancelled(String imageUri, View view) {
       }
   }
