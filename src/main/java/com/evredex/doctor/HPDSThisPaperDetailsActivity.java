/*
 * Shows one article by putting ArticleDetailFragment, built from the "id" extra, into the content
 * frame. Back, favourite and send are all wired to one PaperDetailsClickListener. The class keeps
 * its own wait-dialog pair on a private LoadingDialog, with the same layout and style that
 * BaseActivity uses.
 */
package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.fragment.ArticleDetailFragment;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

/**
 * One article ("id" extra): ArticleDetailFragment above a bar to favourite it and post a comment
 * (PaperDetailsClickListener).
 */
public class HPDSThisPaperDetailsActivity extends BaseActivity2 {
	Context context;
	String paperId, memberId, requestTag;
	ApiRequest articleData;
	RequestTask session;
	RequestExecutor requestHelper;
	EditText replyEdit;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsthis_paper_details);
		context = this;
		paperId = getIntent().getStringExtra("id");
		replyEdit = (EditText) findViewById(R.id.et_reply);
		View.OnClickListener l = new PaperDetailsClickListener(this);
		for (int id : new int[] { R.id.rel_back, R.id.lay_add_stow, R.id.iv_btn_submit }) findViewById(id).setOnClickListener(l);
		// commitAllowingStateLoss lets the transaction go through even after the state has been
		// saved, and the fragment may then be lost on restore.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.framelayout_content, ArticleDetailFragment.newInstance(paperId)).commitAllowingStateLoss();
	}

	/**
	 * Each call builds a new dialog and overwrites the field, so dismissLoadingDialog reaches only
	 * the latest one.
	 */
	void showLoadingDialog() {
		loadingDialog = new LoadingDialog(this, 0, 0, getLayoutInflater().inflate(R.layout.layout_progress_dialog, null),
				R.style.waitdialog);
		loadingDialog.show();
	}

	void dismissLoadingDialog() {
		if (loadingDialog != null) loadingDialog.dismiss();
	}
}
