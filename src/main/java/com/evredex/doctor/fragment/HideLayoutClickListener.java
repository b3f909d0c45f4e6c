/*
 * Hides the given layout when clicked. PhysicianListFragment attaches it to the phone-entry row
 * itself, so tapping that row removes it.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.RelativeLayout;

class HideLayoutClickListener implements View.OnClickListener {
    final PhysicianListFragment fragment;

    private final RelativeLayout layout;

    HideLayoutClickListener(PhysicianListFragment fragment1,
                            RelativeLayout rel_physician) {
        fragment = fragment1;
        layout = rel_physician;
    }

    public void onClick(View v) {
        // GONE also frees the row's space in the layout, which INVISIBLE would not.
        layout.setVisibility(View.GONE);
    }
}
