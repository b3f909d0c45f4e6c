/*
 * Copies upload progress into the account screen's progress bar, ignoring values of zero or below
 * and doing nothing while the bar is null.
 */
package com.evredex.doctor;

import com.evredex.doctor.net.UploadTask;

class UploadProgressListener2 implements UploadTask.ProgressCallback {

	final HPDSAccountInformationActivity activity;

	UploadProgressListener2(HPDSAccountInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(int progress) {
		if (progress > 0 && this.activity.progressBar != null) {
			this.activity.progressBar
					.setProgress(progress);
		}
	}
}
