/*
 * Finishes the exclusive-physician activity when rel_back is clicked; clicks from any other view
 * sharing this listener fall to the default branch and do nothing.
 */
package com.evredex.doctor;

import android.view.View;

class ExclusivePhysicianClickListener implements View.OnClickListener {
    final HPDSExclusivePhysicianActivity activity;

    ExclusivePhysicianClickListener(HPDSExclusivePhysicianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back: // 返回
                activity.finish();
                break;
            default:
                break;
        }
    }
}
