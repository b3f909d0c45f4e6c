/*
 * Routes clicks on the encyclopedia detail page to other screens by view id. The consult button,
 * the more-articles footer and the more-questions footer each start an activity, passing the
 * owner's typeId or loaded typename where needed.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSInformationListActivity;
import com.evredex.doctor.HPDSInquiryConsultingActivity;
import com.evredex.doctor.HPDSQuestionKeywordListActivity;
import com.evredex.doctor.R;

class EncyclopediaClickListener implements View.OnClickListener {
    final EncyclopediaDetailFragment owner;
    /**
     * Reused across clicks; each handled id replaces it with a new Intent.
     */
    Intent intent = null;

    EncyclopediaClickListener(EncyclopediaDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_now:
            intent = new Intent();
            intent.setClass(owner.getActivity(), HPDSInquiryConsultingActivity.class);
            owner.startActivity(intent);
            break;
        case R.id.rel_more_related_list:
            intent = new Intent();
            intent.setClass(owner.getActivity(), HPDSInformationListActivity.class);
            intent.putExtra("typeid", owner.typeId);
            owner.startActivity(intent);
            break;
        case R.id.rel_more_related_problems:
            intent = new Intent();
            intent.setClass(owner.getActivity(), HPDSQuestionKeywordListActivity.class);
            // Reads owner.info, which onDataLoaded fills, so this click assumes the detail data
            // has arrived; appending an empty string makes the extra a String.
            intent.putExtra("keyword", owner.info.get("typename") + "");
            owner.startActivity(intent);
            break;
        default:
            break;
        }
    }
}
