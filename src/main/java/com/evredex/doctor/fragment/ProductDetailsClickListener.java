/*
 * Routes clicks on the product details page by view id. The collect icon sends a collect request
 * or, when no user id is stored, opens the login screen. The review, details, purchase, question
 * and article areas each open their own activity with data taken from the fragment's goodsId and
 * productDetails. One instance is shared by all of the fragment's buttons and layouts, and
 * productDetails is filled only after the data has loaded.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evredex.doctor.HPDSAllCommentsActivity;
import com.evredex.doctor.HPDSDetailsWebActivity;
import com.evredex.doctor.HPDSProductDetailsActivity;
import com.evredex.doctor.HPDSQuestionListActivity;
import com.evredex.doctor.HPDSRelatedAticlesListActivity;
import com.evredex.doctor.HYDSLoginActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 商品详情页各点击区域的回调
 * 
 */
class ProductDetailsClickListener implements View.OnClickListener {

	final ProductDetailsFragment fragment;

	ProductDetailsClickListener(final ProductDetailsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Reused across clicks; every branch assigns a new Intent before using it, so nothing carries
	 * over from an earlier click.
	 */
	Intent intent = null;

	Bundle bundle;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_collections:
			String user_id = AppPrefs.getValue(fragment
					.getActivity(), "user_id");
			if (user_id != null
					&& !user_id.equals("")) {
				// String.format with no format specifiers returns the simple class name unchanged,
				// and that name is used as the request tag.
				String tag = String
						.format(ProductDetailsFragment.class.getSimpleName());
				ApiRequest request = new ApiRequest(
						"evredex.member.collect", tag);
				request.addParam("user_id", user_id);
				request.addParam("goods_id", fragment.goodsId);

				// The request and executor are kept on the fragment; CollectResultCallback gets
				// this listener so it can reach the fragment and its collection icon.
				fragment.collectRequest = new RequestTask(
						fragment.getActivity(), request);
				fragment.collectTask = new RequestExecutor(
						fragment.getActivity(), fragment.collectRequest,
						new CollectResultCallback(this));
				fragment.collectTask.execute();
			} else {
				intent = new Intent();
				intent.setClass(fragment
						.getActivity(), HYDSLoginActivity.class);
				fragment.startActivity(intent);
			}

			break;
		case R.id.rel_user_reviews:
		case R.id.rel_all_comment: // 如果用户点评区域被点击，或全部点评区域被点击，则跳到全部点评页面
			intent = new Intent();
			intent.setClass(fragment.getActivity(), HPDSAllCommentsActivity.class);
			intent.putExtra("goods_id", fragment.goodsId);
			bundle = new Bundle();
			// The whole details map travels to the comments page, and the cast needs the map's
			// runtime class to be Serializable.
			bundle.putSerializable("product_details",
					(Serializable) fragment.productDetails);
			intent.putExtras(bundle);
			fragment.getActivity().startActivity(intent);
			break;

		case R.id.btn_purchase_of_goods: // 购买
				intent = new Intent();
				intent.setClass(fragment.getActivity(), HPDSDetailsWebActivity.class);
				intent.putExtra("m_url", "" + fragment.productDetails.get("wap_url"));
				fragment.startActivity(intent);
			break;
		case R.id.rel_product_details: // 商品详情
			intent = new Intent();
			intent.setClass(fragment.getActivity(), HPDSProductDetailsActivity.class);
			bundle = new Bundle();
			// goods_desc must hold an ArrayList or null for this cast to succeed.
			ArrayList<Map<String, String>> data = (ArrayList<Map<String, String>>) fragment.productDetails
					.get("goods_desc");

			bundle.putSerializable("data", data);
			intent.putExtras(bundle);
			fragment.startActivity(intent);

			break;
		case R.id.rel_more_related_problems: // 更多问题
			intent = new Intent();
			intent.setClass(fragment.getActivity(), HPDSQuestionListActivity.class);
			// The goods id is sent under the m_catid key, as in the articles case below.
			intent.putExtra("m_catid", fragment.goodsId);
			fragment.startActivity(intent);
			break;
		case R.id.rel_more_related_articles: // 更多文章
			intent = new Intent();
			intent.setClass(fragment.getActivity(),
					HPDSRelatedAticlesListActivity.class);
			intent.putExtra("m_catid", fragment.goodsId);
			fragment.startActivity(intent);
			break;

		default:
			break;
		}
	}
}
