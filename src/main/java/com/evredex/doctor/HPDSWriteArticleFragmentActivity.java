/*
 * Collects a post's title, body and picture paths, then sends them in one multipart request.
 * Touches on the two edit boxes and the camera box go to WriteArticleTouchListener.
 * showEditorFragment and removeEditorFragment add and remove CameraControlFragment in
 * lay_input_panel. Each picture the fragment delivers through onImageSelected is appended to
 * pictures, the count is shown and the editor is removed. submitArticle reads the fields, starts
 * the upload and only then builds the progress dialog, which dismissUploadDialog closes.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.fragment.CameraControlFragment;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.MultipartParams;
import com.evredex.doctor.net.MultipartRequest;
import com.evredex.doctor.net.RequestExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a community post in forum "id": title, text and pictures picked through
 * CameraControlFragment (the editor panel); publishes them as one multipart upload
 * (evredex.archives.addArticle).
 */
public class HPDSWriteArticleFragmentActivity extends BaseActivity2 implements CameraControlFragment.ImageResultListener {
	Context context;
	String articleId;
	EditText titleEdit, contentEdit;
	InputMethodManager inputMethodManager;
	View inputPanel;
	Dialog uploadDialog;
	ProgressBar uploadProgress;
	/**
	 * Kept so that no second editor is added while one is still attached.
	 */
	private CameraControlFragment editor;
	/**
	 * Paths of the picked pictures in pick order; duplicates are kept, and each path is uploaded
	 * as its own part.
	 */
	private final List<String> pictures = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdswrite_article);
		context = this;
		articleId = getIntent().getStringExtra("id");
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		titleEdit = (EditText) findViewById(R.id.edit_title_comment);
		contentEdit = (EditText) findViewById(R.id.edit_edit_add_comment);
		inputPanel = findViewById(R.id.lay_input_panel);
		View.OnClickListener click = new WriteArticleClickListener(this);
		findViewById(R.id.tv_submit).setOnClickListener(click);
		findViewById(R.id.btn_back_now).setOnClickListener(click);
		View.OnTouchListener touch = new WriteArticleTouchListener(this);
		for (int id : new int[] { R.id.edit_title_comment, R.id.edit_edit_add_comment, R.id.comment_checkbox_camera }) {
			findViewById(id).setOnTouchListener(touch);
		}
	}

	void showEditorFragment() {
		// A new fragment is made when there is none or the earlier one is no longer added; a
		// removed instance is never reused.
		if (editor == null || !editor.isAdded()) {
			editor = CameraControlFragment.newInstance(false);
			// The commit runs later on the main thread, and commitAllowingStateLoss lets it
			// proceed even after the state has been saved.
			getSupportFragmentManager().beginTransaction().add(R.id.lay_input_panel, editor).commitAllowingStateLoss();
		}
	}

	void removeEditorFragment() {
		// Removing only while the editor is attached means a missing or already removed editor is
		// left alone.
		if (editor != null && editor.isAdded()) getSupportFragmentManager().beginTransaction().remove(editor).commitAllowingStateLoss();
	}

	void submitArticle() {
		MultipartParams params = new MultipartParams(this);
		// The intent's "id" is sent as forumid, the forum the post goes into.
		params.addParam("forumid", articleId);
		params.addParam("user_id", AppPrefs.getString(this, "user_id"));
		params.addParam("title", titleEdit.getText().toString());
		params.addParam("body", contentEdit.getText().toString());
		// Every picture goes under the repeated field name data_stream[] as image/jpeg, one part
		// per path; with no pictures, only the four text fields are sent.
		for (String path : pictures) params.addFile("data_stream[]", new File(path).getName(), "image/jpeg", new File(path));
		// Upload progress goes to UploadProgressListener and the reply to
		// PublishArticleResultCallback, and both are given this activity.
		new RequestExecutor(this, new MultipartRequest(this, ApiRequest.getBaseUrl() + "?service=evredex.archives.addArticle",
				params, new UploadProgressListener(this)), new PublishArticleResultCallback(this)).execute();
		// A new dialog is built after execute() on every submit, so dismissUploadDialog closes
		// only the latest one.
		uploadDialog = new Dialog(this, R.style.my_dialog);
		View layout = getLayoutInflater().inflate(R.layout.layout_dialog_upload_progress, null);
		uploadProgress = (ProgressBar) layout.findViewById(R.id.progressbar_upload);
		// The dialog's cancel button gets another WriteArticleClickListener, the same class that
		// handles the page's submit and back buttons.
		layout.findViewById(R.id.btn_unbind_cancel).setOnClickListener(new WriteArticleClickListener(this));
		uploadDialog.setContentView(layout);
		uploadDialog.show();
	}

	void dismissUploadDialog() {
		if (uploadDialog != null) uploadDialog.dismiss();
	}

	@Override
	public void onImageSelected(int requestId, String imageFilePath) {
		// The label follows pictures.size(); for example, a third pick shows "图片 3 张".
		pictures.add(imageFilePath);
		((TextView) findViewById(R.id.tv_pictures)).setText("图片 " + pictures.size() + " 张");
		// The panel closes after each pick, so adding another picture means opening the editor
		// again.
		removeEditorFragment();
	}

	/**
	 * Cropped results are not used here; only the file paths from onImageSelected reach the
	 * upload.
	 */
	@Override
	public void onImageCropped(String imageName, Bitmap image) {
	}
}
