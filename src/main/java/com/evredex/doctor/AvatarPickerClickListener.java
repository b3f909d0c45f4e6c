/*
 * Handles the three buttons of the avatar dialog: take a photo, pick an image from the gallery, or
 * cancel. The camera and gallery paths start activities for a result under request codes 2 and 1.
 * The camera path first records the output File in the activity's avatarFile field and passes its
 * Uri as the capture output. Each button then dismisses the dialog if one is set.
 */
package com.evredex.doctor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.evredex.doctor.util.DensityUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class AvatarPickerClickListener implements View.OnClickListener {
	Intent intent;
	final HPDSAccountInformationActivity activity;

	AvatarPickerClickListener(HPDSAccountInformationActivity activity) {
		this.activity = activity;
		this.intent = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_open_camera:
			try {
				String state = Environment.getExternalStorageState(); // 拿到sdcard是否可用的状态码
				// The camera starts only when external storage is mounted; otherwise nothing is
				// launched, but the dialog is still dismissed below.
				if (state.equals(Environment.MEDIA_MOUNTED)) { // 如果可用

					// The name uses the current time to the second, so two shots taken within the
					// same second get the same file name.
					String photoDate = new SimpleDateFormat("yyyyMMddHHmmss")
							.format(new Date()).toString();
					String fileName = photoDate + ".jpg";
					this.intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					this.activity.avatarFile = new File(
							DensityUtil.getImageDirectory()
									+ File.separator + fileName);
					Uri imageUri = Uri
							.fromFile(this.activity.avatarFile);
					
					this.intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
					this.intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); // 这样就将文件的存储方式和uri指定到了Camera应用中
					this.activity.startActivityForResult(this.intent,
							2);
				}
			} catch (ActivityNotFoundException e) {
			}
			if (this.activity.avatarDialog != null) {
				this.activity.avatarDialog.dismiss();
			}
			break;
		case R.id.btn_choose_img:
			this.intent = new Intent();
			/* 开启Pictures画面Type设定为image */
			this.intent.setAction(Intent.ACTION_PICK);
			this.intent.setType("image/*");
			this.activity.startActivityForResult(this.intent, 1);
			if (this.activity.avatarDialog != null) {
				this.activity.avatarDialog.dismiss();
			}
			break;
		case R.id.btn_cancel:
			if (this.activity.avatarDialog != null) {
				this.activity.avatarDialog.dismiss();
			}
			break;
		}
	}

}
