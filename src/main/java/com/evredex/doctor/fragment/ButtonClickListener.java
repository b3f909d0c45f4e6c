/*
 * Routes clicks from the fragment's two clickable views by view id. The more-articles footer opens
 * the keyword article list with the keyword 代谢, and the slimming button opens the downsizing plan
 * and finishes the host activity.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSDownsizingPlanMaleActivity;
import com.evredex.doctor.HPDSRelatedAticleskeywordListActivity;
import com.evredex.doctor.R;

/**
 *
 * 相关文章与减肥按钮的点击监听
 */
class ButtonClickListener implements View.OnClickListener {
    final BasalMetabolismFragment fragment;
    /**
     * Reassigned on each handled click; holds the last intent sent.
     */
    Intent intent;

    ButtonClickListener(BasalMetabolismFragment fragment) {
        this.fragment = fragment;
        intent = null;
    }

    @Override
    public void onClick(View v) {

        // Ids other than these two cases are ignored.
        switch (v.getId()) {
        case R.id.rel_more_related_articles:

            intent = new Intent();
            intent.setClass(fragment.getActivity(),
                    HPDSRelatedAticleskeywordListActivity.class);
            intent.putExtra("keyword", "代谢");
            fragment.startActivity(intent);
            break;
            
        case R.id.btn_go_to_slimming:
            intent = new Intent();
            
            intent.setClass(fragment.getActivity(), HPDSDownsizingPlanMaleActivity.class);
            fragment.startActivity(intent);
            // Finishing the host activity means pressing back from the plan screen does not return
            // to these results.
            fragment.getActivity().finish();
            
            break;
        }

    }

}
