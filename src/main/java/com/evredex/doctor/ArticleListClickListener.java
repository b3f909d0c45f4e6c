/*
 * Routes taps on the article-success screen. The three article rows open a detail screen keyed by
 * the row's tag. The load-more item opens the related-article list for the activity's forumId.
 * Both paths then finish the current screen.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class ArticleListClickListener implements View.OnClickListener {
	final HPDSDeliverArticleSuccessActivity activity;
	Intent intent;

	ArticleListClickListener(HPDSDeliverArticleSuccessActivity activity) {
		this.activity = activity;
		this.intent = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_one:
		case R.id.rel_two:
		case R.id.rel_three:
			intent = new Intent(activity, HPDSThisPaperDetailsActivity.class);
			// Each row view must carry an Integer tag, because the cast requires it.
			intent.putExtra("id", (Integer) v.getTag());
			activity.startActivity(intent);
			activity.finish();
			break;
		case R.id.tv_loadmore:
			intent = new Intent();
			intent.setClass(activity, HPDSRelatedAticlesListActivity.class);
			// forumId is passed on under the m_catid extra key.
			intent.putExtra("m_catid", activity.forumId);
			activity.startActivity(intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
