/*
 * Starts the camera app with an output file in the image directory, named from the current time.
 * It records that path on the fragment so the capture can be found later, then closes the photo
 * source dialog.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.evredex.doctor.util.DensityUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @class 选择照相机
 */
class CameraClickListener implements View.OnClickListener {
	final InquiryFragment owner;
	
	CameraClickListener(InquiryFragment obj) {
		owner = obj;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		// The file name is a second-level time stamp in yyyyMMddHHmmss form plus ".jpg".
		String fileName = format.format(new Date()).toString() + ".jpg";
		File file = new File(DensityUtil.getImageDir() + File.separator
				+ fileName);
		owner.capturedImagePath = file.getPath();
		Uri uri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// Request code 0 is the code the fragment's onActivityResult receives for this capture.
		owner.startActivityForResult(intent, 0);
		owner.cameraDialog.dismiss();
	}
}
