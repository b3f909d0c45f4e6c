/*
 * Moves the upload dialog's progress bar as the multipart request reports progress.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.net.MultipartRequest;

class UploadProgressListener implements MultipartRequest.ProgressCallback {
    final InquiryFragment fragment;

    UploadProgressListener(InquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int total) {
        // Values of zero or less are ignored, and so is any update that comes before
        // showUploadDialog has created the bar.
        if (total > 0 && fragment.uploadProgress != null) {
            fragment.uploadProgress.setProgress(total);
        }
    }
}
