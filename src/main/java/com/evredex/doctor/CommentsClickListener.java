package com.evredex.doctor;

import android.view.View;

/**
 * Only rel_back is handled, and it closes the all comments screen.
 */
class CommentsClickListener implements View.OnClickListener {
	final HPDSAllCommentsActivity activity;

	CommentsClickListener(HPDSAllCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		}
	}
}
