/*
 * Resets the list fragment to STATUS_WAITANSWER: it clears both the shown data and the loader,
 * then switches the view state.
 */
package com.evredex.doctor.fragment;

import android.view.View;

class WaitAnswerClickListener implements View.OnClickListener {
	final BaseListFragment owner;

	WaitAnswerClickListener(BaseListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((BaseListFragment) owner).dataSource.clear();
		owner.dataLoader.clear();
		owner.showState(BaseListFragment.ViewState.STATUS_WAITANSWER);
	}
}
