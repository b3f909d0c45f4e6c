/*
 * Dismisses the camera chooser dialog when its cancel button is tapped, closing whichever dialog
 * showPhotoDialog last stored in the fragment.
 */
package com.evredex.doctor.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final InquiryFragment fragment;

    CancelClickListener(InquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cameraDialog.dismiss();
    }
}
