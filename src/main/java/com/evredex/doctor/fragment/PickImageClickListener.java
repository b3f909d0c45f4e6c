/*
 * Handles the choose-image button in the photo dialog: it starts TestPicActivity, finishes the
 * current activity and dismisses the dialog the fragment last showed.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.choosepicture.TestPicActivity;

class PickImageClickListener implements View.OnClickListener {
    final InquiryFragment fragment;

    PickImageClickListener(InquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), TestPicActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
        fragment.cameraDialog.dismiss();
    }
}
