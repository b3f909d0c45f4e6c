/*
 * Retry handler for a status fragment: restarts its loader and presenter, then switches the view
 * to the waiting status.
 */
package com.evredex.doctor.fragment;

import android.view.View;

/**
 * 重试按钮点击回调
 * 
 */
class RetryClickListener implements View.OnClickListener {

	final AbstractStatusFragment owner;

	RetryClickListener(AbstractStatusFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.loader.start();
		owner.presenter.start();
		owner.showStatus(AbstractStatusFragment.Status.STATUS_WAITANSWER);
	}
}
