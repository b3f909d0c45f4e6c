/*
 * Routes clicks on the consultation home screen by view id: the two article rows, the search bar
 * and the four feature tiles each open their own activity. It reads and writes package-level state
 * on the InterrogationHomeFragment it was built with. That state is the news and keywords lists
 * filled by the fragment's onDataLoaded, plus the shared intent field that each case replaces
 * before starting. Ids not listed fall to default and do nothing.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evredex.doctor.HPDSDrugReviewActivity;
import com.evredex.doctor.HPDSExclusivePhysicianActivity;
import com.evredex.doctor.HPDSHealthSelfTestActivity;
import com.evredex.doctor.HPDSInquiryConsultingActivity;
import com.evredex.doctor.HPDSSearchActivity;
import com.evredex.doctor.HPDSThisPaperDetailsActivity;
import com.evredex.doctor.HYDSLoginActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;

import java.io.Serializable;

class HomeClickListener implements View.OnClickListener {
	 private final InterrogationHomeFragment fragment;
	
	HomeClickListener (InterrogationHomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_one:
			// 文章1点击进入文章 跳转
			fragment.intent = new Intent();
			fragment.intent.setClass(fragment.getActivity(), HPDSThisPaperDetailsActivity.class);
			// Row one reads news[0] and row two reads news[1]. Concatenating with "" turns the id
			// into a string, which becomes "null" if the key is absent. So both rows need news to
			// be loaded with at least two entries.
			fragment.intent.putExtra("id", fragment.news.get(0).get("id") + "");
			fragment.startActivity(fragment.intent);
			break;

		case R.id.rel_two:
			// 文章2点击进入文章
			fragment.intent = new Intent();
			fragment.intent.setClass(fragment.getActivity(), HPDSThisPaperDetailsActivity.class);
			fragment.intent.putExtra("id", fragment.news.get(1).get("id") + "");
			fragment.startActivity(fragment.intent);
			break;
		/*
		 * ******************问诊***********************
		 */
		case R.id.rel_search:
			fragment.intent = new Intent();
			fragment.intent.setClass(fragment.getActivity(), HPDSSearchActivity.class);
			// 发送热门关键字
			Bundle b = new Bundle();
			// 存入数据
			b.putSerializable("keyword", (Serializable) fragment.keywords);
			fragment.intent.putExtras(b);
			fragment.startActivity(fragment.intent);
			break;
		// 互动问诊点击事件
		case R.id.lay_physician_visits:
			// 跳转咨询
			fragment.intent = new Intent();
			fragment.intent.setClass(fragment.getActivity(), HPDSInquiryConsultingActivity.class);
			fragment.startActivity(fragment.intent);
			break;
		// 专属医生点击事件
		case R.id.lay_exclusive_physician:
			// An empty saved "user_id" counts as logged out and opens the login screen instead;
			// any stored id, such as "42", opens the exclusive physician screen.
			boolean k = !AppPrefs.get(fragment.getActivity(), "user_id").equals("");
			if (k) {
				// 跳转专属医生
				fragment.intent = new Intent();
				fragment.intent.setClass(fragment.getActivity(), HPDSExclusivePhysicianActivity.class);
				fragment.startActivity(fragment.intent);
			} else {
				fragment.intent = new Intent();
				fragment.intent.setClass(fragment.getActivity(), HYDSLoginActivity.class);
				fragment.startActivity(fragment.intent);
			}

			break;
		// 用药审查点击事件
		case R.id.lay_drug_review:
			// 跳转用药审查
			fragment.intent = new Intent();
			fragment.intent.setClass(fragment.getActivity(), HPDSDrugReviewActivity.class);
			fragment.startActivity(fragment.intent);
			break;
		// 的康自测点击事件
		case R.id.lay_health_self_test:

			// 跳转健康自测
			fragment.intent = new Intent();
			fragment.intent.setClass(fragment.getActivity(), HPDSHealthSelfTestActivity.class);
			fragment.startActivity(fragment.intent);
			break;

		default:
			break;
		}
	}
	
}
