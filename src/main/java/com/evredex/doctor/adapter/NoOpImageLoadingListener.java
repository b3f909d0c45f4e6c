/*
 * Implements all four image loading callbacks with empty bodies, so the image loader's reports of
 * start, completion, failure and cancellation are ignored.
 */
package com.evredex.doctor.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class NoOpImageLoadingListener implements ImageLoadingListener {

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			
		}


		@Override
		public void onLoadingStarted(String imageUri, View view) {
			
		}
		
	}
