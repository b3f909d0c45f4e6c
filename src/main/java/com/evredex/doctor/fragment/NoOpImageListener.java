/*
 * Implements all four ImageLoadingListener callbacks with empty bodies, so an image load that
 * reports to it triggers nothing; the InterrogationHomeFragment given to the constructor is
 * stored, but no callback uses it.
 */
package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class NoOpImageListener implements ImageLoadingListener {
	 private final InterrogationHomeFragment fragment;
	NoOpImageListener (InterrogationHomeFragment _fragment){
		this.fragment = _fragment;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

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
