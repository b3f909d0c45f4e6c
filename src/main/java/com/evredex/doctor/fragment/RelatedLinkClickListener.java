/*
 * Handles the two "more" links in AskDetailFragment's related-content footers. The clicked view's
 * id picks either the related-articles keyword list or the related-questions keyword list, and
 * that screen opens with the owner's keyword as the keyword extra.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSQuestionKeywordListActivity;
import com.evredex.doctor.HPDSRelatedAticleskeywordListActivity;
import com.evredex.doctor.R;

/**
    * 监听相关链接的点击事件
    */
   class RelatedLinkClickListener implements View.OnClickListener {
	   final AskDetailFragment owner;
	   RelatedLinkClickListener(AskDetailFragment owner) {
		   this.owner = owner;
	   }
       /**
        * Kept as a field; each click replaces it with a fresh Intent.
        */
       Intent intent = null;

       @Override
       public void onClick(View v) {
           switch (v.getId()) {
               case R.id.rel_more_related_articles:
            	   intent = new Intent();
                   intent.setClass(owner.getActivity(), HPDSRelatedAticleskeywordListActivity.class);
                   // keyword is set by onDataLoaded, so before the first load this extra is null.
                   intent.putExtra("keyword", owner.keyword);
                   owner.startActivity(intent);
                   break;
               case R.id.rel_more_related_problems:
            	   intent = new Intent();
                   intent.setClass(owner.getActivity(), HPDSQuestionKeywordListActivity.class);
                   intent.putExtra("keyword", owner.keyword);
                   owner.startActivity(intent);
                   break;
               // Clicks from views with any other id do nothing.
               default:
                   break;
           }
       }
   }
