/*
 * Shows the signed-in user's name, email and avatar from AppPrefs and lets the user replace the
 * avatar. AccountInfoClickListener handles the clicks and can open the avatar picker or the logout
 * dialog. Picker results come back through onActivityResult as request 1 for the gallery or 2 for
 * the camera. That picture is decoded, saved as avatar.jpg and passed to CropImageActivity as
 * request 3, and the returned path is uploaded as multipart. avatarFile carries the picture from
 * one step to the next, so each step depends on the step before it having set the field.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.MultipartParams;
import com.evredex.doctor.net.MultipartRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.util.DensityUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 账户信息: the stored user's name, email and avatar; rows to change the password, bind an email
 * and edit addresses; a new avatar from the camera (request 2) or the gallery (request 1), cut in
 * the crop step (CropImageActivity, request 3) and uploaded (evredex.Member.upload_avatar); log out.
 */
public class HPDSAccountInformationActivity extends BaseActivity {

	Context context;
	/** The camera's photo, then the picture for the crop step, then the cropped avatar to upload. */
	File avatarFile;
	/**
	 * The avatar picker dialog, replaced each time showAvatarPicker runs.
	 */
	Dialog avatarDialog;
	/** The upload dialog, holding progressBar. */
	Dialog loadingDialog;
	/**
	 * The upload dialog's progress bar, assigned in uploadAvatar.
	 */
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsaccount_information);
		context = this;
		View.OnClickListener listener = new AccountInfoClickListener(this);
		// The avatar image is clickable too, alongside the settings rows and the log out button.
		for (int id : new int[] { R.id.rel_back, R.id.img_user, R.id.rel_change_password, R.id.rel_email,
				R.id.rel_edit_the_delivery_address, R.id.btn_remove }) {
			findViewById(id).setOnClickListener(listener);
		}
	}

	@Override
	protected void onResume() {
		// The prefs are read here rather than in onCreate, so values changed on screens opened
		// from this one appear when the user comes back.
		super.onResume();
		// An empty alias falls back to the login user name.
		String alias = AppPrefs.getString(this, "alias");
		((TextView) findViewById(R.id.tv_user_name)).setText(alias.isEmpty() ? AppPrefs.getString(this, "user_name") : alias);
		((TextView) findViewById(R.id.tv_email)).setText(AppPrefs.getString(this, "email"));
		loadImage(AppPrefs.getString(this, "avatar"), (ImageView) findViewById(R.id.img_user));
	}

	void showAvatarPicker() {
		View layout = getLayoutInflater().inflate(R.layout.layout_avatar_dialog, null);
		View.OnClickListener listener = new AvatarPickerClickListener(this);
		for (int id : new int[] { R.id.btn_open_camera, R.id.btn_choose_img, R.id.btn_cancel }) {
			layout.findViewById(id).setOnClickListener(listener);
		}
		avatarDialog = showDialog(layout);
	}

	void showLogoutDialog() {
		View layout = getLayoutInflater().inflate(R.layout.layout_dialog_unbind, null);
		Dialog dialog = showDialog(layout);
		// The dialog is created before its buttons are wired, so both listeners get this one
		// dialog instance.
		layout.findViewById(R.id.btn_unbind_ok).setOnClickListener(new LogoutConfirmListener(this, dialog));
		layout.findViewById(R.id.btn_unbind_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
	}

	/** A dialog at the bottom of the screen. */
	private Dialog showDialog(View layout) {
		Dialog dialog = new Dialog(this, R.style.my_dialog);
		dialog.setContentView(layout);
		// Gravity.BOTTOM anchors the window to the screen's bottom edge, so the picker, logout and
		// upload dialogs all rise from the bottom.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result from any request is dropped, and avatarFile keeps its old
		// value.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request 3 is the crop step returning: its "path" extra names the cropped file, which
		// replaces avatarFile and is uploaded at once.
		if (requestCode == 3) {
			avatarFile = new File(data.getStringExtra("path"));
			uploadAvatar();
			return;
		}
		// Any other request code is not part of this avatar flow.
		if (requestCode != 1 && requestCode != 2) {
			return;
		}
		Bitmap picture;
		InputStream in = null;
		try {
			// A gallery pick arrives as a content URI in data and is read through the content
			// resolver; a camera photo is not in data but is read from avatarFile.
			if (requestCode == 1) {
				in = getContentResolver().openInputStream(data.getData());
			}
			// The camera photo is decoded within 300 by 300 bounds, and a gallery picture is
			// decoded at its full size.
			picture = requestCode == 2 ? DensityUtil.decodeBitmap(avatarFile.getPath(), 300, 300)
					: BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			// A gallery file that cannot be opened becomes a null picture and is handled below
			// like one that cannot be decoded.
			picture = null;
		} finally {
			// The stream is closed in finally whether decoding succeeded or threw; for camera
			// picks it stays null.
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		// decodeStream returns null for data it cannot decode, and the flow then stops before
		// cropping.
		if (picture == null) {
			return;
		}
		// Both sources are saved again to one fixed file, avatar.jpg, so the crop step reads from
		// one place and each new pick overwrites the one before.
		avatarFile = new File(DensityUtil.getImageDirectory(), "avatar.jpg");
		DensityUtil.saveBitmap(picture, avatarFile);
		// Request code 3 sends the crop result back to the request 3 branch at the top of this
		// method.
		startActivityForResult(new Intent(this, CropImageActivity.class).putExtra("path", avatarFile.getPath()), 3);
	}

	/** Uploads avatarFile with the user id; AvatarUploadCallback stores the new avatar's URL. */
	private void uploadAvatar() {
		// The body holds the user id and the cropped file under "avatar", labelled image/jpeg.
		MultipartParams params = new MultipartParams(this);
		params.addParam("user_id", AppPrefs.getString(this, "user_id"));
		params.addFile("avatar", avatarFile.getName(), "image/jpeg", avatarFile);
		// Upload progress goes to UploadProgressListener2 and the reply to AvatarUploadCallback;
		// execute() starts the request before progressBar and loadingDialog are assigned below.
		new RequestExecutor(this, new MultipartRequest(this, ApiRequest.getBaseUrl()
				+ "?service=evredex.Member.upload_avatar", params, new UploadProgressListener2(this)),
				new AvatarUploadCallback(this)).execute();
		View layout = getLayoutInflater().inflate(R.layout.layout_avatar_upload, null);
		progressBar = (ProgressBar) layout.findViewById(R.id.progressbar_upload);
		// This loadingDialog is this class's own field, separate from BaseActivity's private one,
		// so dismissLoadingDialog does not close this upload dialog.
		loadingDialog = showDialog(layout);
	}
}
