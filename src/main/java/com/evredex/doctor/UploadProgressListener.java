/*
 * Passes each progress value from MultipartRequest unchanged to the activity's uploadProgress bar,
 * so the reported percentage becomes the bar's progress directly.
 */
package com.evredex.doctor;

import com.evredex.doctor.net.MultipartRequest;

class UploadProgressListener implements MultipartRequest.ProgressCallback {
	
	final HPDSWriteArticleFragmentActivity activity;
	UploadProgressListener(HPDSWriteArticleFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(int percentage) {
		// 更新进度
		activity.uploadProgress.setProgress(percentage);
	}

}
