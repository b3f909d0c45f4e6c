/*
 * Routes taps on the disease details screen to other activities, choosing the target by the tapped
 * view's id. Both ask buttons open the consulting screen. The two "more" rows open keyword lists
 * of related questions or articles, keyed by the disease name from the fragment's loaded details.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSInquiryConsultingActivity;
import com.evredex.doctor.HPDSQuestionKeywordListActivity;
import com.evredex.doctor.HPDSRelatedAticleskeywordListActivity;
import com.evredex.doctor.R;

class DetailsClickListener implements View.OnClickListener {
    final DiseaseDetailsFragment fragment;
    /**
     * Holds the last intent built; each click replaces it with a new one.
     */
    Intent intent;

    DetailsClickListener(DiseaseDetailsFragment fragment) {
        this.fragment = fragment;
        this.intent = null;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // The bottom ask button and the header's btn_now below lead to the same consulting
            // screen.
            case R.id.btn_have_a_question:
                intent = new Intent();
                intent.setClass(fragment.getActivity(), HPDSInquiryConsultingActivity.class);
                fragment.startActivity(intent);
                break;

            case R.id.btn_now:
                intent = new Intent();
                intent.setClass(fragment.getActivity(), HPDSInquiryConsultingActivity.class);
                fragment.startActivity(intent);
                break;

            case R.id.rel_more_related_problems:
                intent = new Intent();
                intent.setClass(fragment.getActivity(), HPDSQuestionKeywordListActivity.class);
                // Reads fragment.details, which onDataLoaded fills; a missing "name" key turns the
                // keyword into the text "null".
                intent.putExtra("keyword", fragment.details.get("name") + "");
                fragment.startActivity(intent);
                break;

            case R.id.rel_more_related_articles:
                intent = new Intent();
                intent.setClass(fragment.getActivity(), HPDSRelatedAticleskeywordListActivity.class);
                intent.putExtra("keyword", fragment.details.get("name") + "");
                fragment.startActivity(intent);
                break;

            // Any id without a case does nothing.
            default:
                break;
        }

    }

}
