/*
 * Routes clicks on the points-exchange screen: rel_back finishes it, rel_change_records opens
 * HPDSChangeRecordsActivity, and other views do nothing.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class ExchangeIntegralClickListener implements View.OnClickListener {
    /**
     * Kept across clicks; each records click replaces it with a new Intent, so no extras carry
     * over.
     */
    Intent intent = null;
    final HPDSExchangeMembersOfIntegralActivity activity;

    ExchangeIntegralClickListener(HPDSExchangeMembersOfIntegralActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back: // 返回
                activity.finish();
                break;
            case R.id.rel_change_records: // 兑换记录
                intent = new Intent();
                intent.setClass(activity.getApplicationContext(), HPDSChangeRecordsActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
