/*
 * Routes taps on the article detail screen by view id. Three ids open a related-articles list, a
 * related-questions list or the comments screen, passing the article's keywords or id. One id
 * sends a like request, and one builds WeChat share content with the Umeng social library. It
 * reads and writes the owning ArticleDetailFragment's package-visible fields, so the article must
 * have loaded through onDataLoaded before the like or share views are tapped. Like results come
 * back through LikeResultListener, which reaches the fragment through this listener's owner field.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.evredex.doctor.HPDSQuestionKeywordListActivity;
import com.evredex.doctor.HPDSRelatedAticleskeywordListActivity;
import com.evredex.doctor.HPDSTheArticleAllCommentsActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.umeng.a.b_2;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

class  ArticleClickListener implements View.OnClickListener{
	/**
	 * The fragment whose fields supply the intent extras and are changed by the like branch;
	 * LikeResultListener reaches the fragment through this field.
	 */
	final ArticleDetailFragment owner;
	/**
	 * Kept between taps, but each navigation branch replaces it with a new Intent, so extras from
	 * an earlier tap never carry over.
	 */
	Intent navIntent;
	
	ArticleClickListener(ArticleDetailFragment o){
		owner=o;
		navIntent=null;
	}
	
	@Override
	public void onClick(View v) {
		// The fragment attaches this one listener to five views and this switch tells them apart;
		// any other id reaches default and is ignored.
		switch (v.getId()) {
		case R.id.rel_more_related_articles:
			navIntent = new Intent();
			navIntent.setClass(
					owner.getActivity(),
					HPDSRelatedAticleskeywordListActivity.class);
			// keywords is null when the loaded article had no keywords entry, and the extra is
			// then null.
			navIntent.putExtra("keyword", owner.keywords);
			owner.startActivity(navIntent);
			break;

		case R.id.rel_more_related_problems:
			navIntent = new Intent();
			navIntent.setClass(owner.getActivity(),
					HPDSQuestionKeywordListActivity.class);
			navIntent.putExtra("keyword", owner.keywords);
			owner.startActivity(navIntent);
			break;

		case R.id.tv_all_comments:
			navIntent = new Intent();
			navIntent.setClass(owner.getActivity(),
					HPDSTheArticleAllCommentsActivity.class);
			// Sends the id given to newInstance, not the id inside articleInfo.
			navIntent.putExtra("id", owner.archiveId);
			owner.startActivity(navIntent);
			break;

		// Records the like locally, switches the icon and disables the button before the request
		// returns, so a second tap sends nothing. The count rises only on status "1" in
		// LikeResultListener, which undoes the local like when the request fails.
		case R.id.lay_add_good:

			// This tag is the class name alone, without the archiveId that createRequest
			// appends.
			String tag = String.format(ArticleDetailFragment.class
					.getSimpleName());
			ApiRequest aRequest = new ApiRequest("evredex.archives.addGood",
					tag);
			// vid names the article by archiveId, while the local like record below is keyed by
			// articleInfo's numeric id.
			aRequest.addParam("vid", owner.archiveId);
			aRequest.addParam("type", "1");

			// articleInfo is filled by onDataLoaded, and its id must parse as an int; a
			// non-numeric id throws NumberFormatException before any request is built or sent.
			owner.collectionManager.addGoodRecord(Integer.parseInt(""
					+ owner.articleInfo.get("id")));
			owner.likeIconView
					.setBackgroundResource(R.drawable.img_collection_zan);
			// Disabling the layout stops further taps from queuing more requests;
			// LikeResultListener turns it back on only when the like fails.
			owner.addGoodLayout.setEnabled(false);
			// The task and executor are stored on the fragment, and the executor reports to a
			// LikeResultListener bound to this listener.
			owner.likeRequest = new RequestTask(owner.getActivity(),
					aRequest);
			owner.likeRunner = new RequestExecutor(owner.getActivity(),
					owner.likeRequest, new LikeResultListener(this));

			owner.likeRunner.execute();
			// The dialog is shown after the request starts and is closed by LikeResultListener.
			owner.notifyContentChanged();

			break;
		case R.id.lay_share:

			String platFormStr = "com.evredex.share";
			final UMSocialService mController = com.umeng.socialize.controller.a_2.a(platFormStr,
					com.umeng.socialize.bean.f.SOCIAL);
			new com.umeng.socialize.weixin.a.a_2(owner.getActivity(), "YOUR_WEIXIN_APP_ID")
					.i();

			com.umeng.socialize.weixin.a.a_2 circleMedia = new com.umeng.socialize.weixin.a.a_2(
					owner.getActivity(), "YOUR_WEIXIN_APP_ID");
			circleMedia.d(true);
			circleMedia.i();
			UMImage localImage = new UMImage(owner.getActivity(),
					BitmapFactory.decodeResource(owner.getActivity()
							.getResources(), R.drawable.ic_share180));

			// Both values are set by onDataLoaded from arcInfo's title and arc_url; a missing key
			// leaves the text "null".
			String appDownStore = owner.articleTitle;
			String appUrl = owner.articleUrl;

			// 微信默认分享
			UMImage shareImage = new UMImage(owner.getActivity(),
					BitmapFactory.decodeResource(owner.getActivity()
							.getResources(),
							R.drawable.ic_share180));
			WeiXinShareContent weixinContent = new WeiXinShareContent(
					shareImage);
			weixinContent.b(appUrl);
			weixinContent.d(appDownStore);
			mController.a(weixinContent);
			// 微信朋友圈
			UMImage shareImage2 = new UMImage(owner.getActivity(),
					BitmapFactory.decodeResource(owner.getActivity()
							.getResources(),
							R.drawable.ic_share));
			CircleShareContent circleMedia_true = new CircleShareContent(
					shareImage2);
			circleMedia_true.b(appUrl);
			circleMedia_true.d(appDownStore);
			mController.a(circleMedia_true);
			
			b_2.c(owner.getActivity(),
					"event_weixin_share");
			// 设置分享内容
			mController.a(appDownStore + appUrl);
			mController.a((UMediaObject) localImage);
			mController.a(owner.getActivity(),false);
			break;
		default:
			break;
		}
	}

	
}
