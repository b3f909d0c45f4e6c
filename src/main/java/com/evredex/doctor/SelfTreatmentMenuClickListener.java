/*
 * Menu click handler for the self-treatment screen. Each of seven button ids starts its own
 * activity from the host activity, and any other id does nothing.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class SelfTreatmentMenuClickListener implements View.OnClickListener {
    
    final HPDSSelfTreatmentFragmentActivity activity;
    
    /**
     * Holds the Intent of the most recent launch; it stays null until one of the listed buttons is
     * clicked.
     */
    Intent intent = null;
    
    
    
    
    SelfTreatmentMenuClickListener(HPDSSelfTreatmentFragmentActivity incomingActivity) {
        activity = incomingActivity;
        this.intent = null;
    }
    

    
    
    @Override
    public void onClick(View v) {
        // Every case builds a fresh Intent before setting its class, so no extras or flags carry
        // over from an earlier click.
        switch (v.getId()) {
        case R.id.btn_disease://病种
            intent = new Intent();
            intent.setClass(activity, HPDSDiseaseActivity.class);
            activity.startActivity(intent);
            break;
        case R.id.btn_self_examination:
            intent = new Intent();
            intent.setClass(activity, HPDSSelfSxaminationActivity.class);
            activity.startActivity(intent);
            break;
        case R.id.btn_drug_reviews:
            intent = new Intent();
            intent.setClass(activity, HPDSDrugReviewActivity.class);
            activity.startActivity(intent);
            break;
        case R.id.btn_encyclopedias:
            intent = new Intent();
            intent.setClass(activity, HPDSEncyclopediasActivity.class);
            activity.startActivity(intent);
            break;
        case R.id.btn_the_nearby_pharmacy:
            intent = new Intent();
            intent.setClass(activity, HPDSPharmacyMapActivity.class);
            activity.startActivity(intent);
            break;
        case R.id.btn_experience_sharing:
            intent = new Intent();
            intent.setClass(activity, HPDSExperienceSharingActivity.class);
            activity.startActivity(intent);
            break;
        case R.id.btn_health_self_test:
            intent = new Intent();
            intent.setClass(activity, HPDSHealthSelfTestActivity.class);
            activity.startActivity(intent);
            break;
            
            
        // Unlisted view ids land here and start nothing, leaving the intent field as it was.
        default:
        }
    }
}
