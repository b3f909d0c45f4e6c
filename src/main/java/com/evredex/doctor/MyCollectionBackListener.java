package com.evredex.doctor;

import android.view.View;

/**
 * Finishes the collection screen whenever the attached view is clicked, whatever that view's id
 * is.
 */
class MyCollectionBackListener
    implements android.view.View.OnClickListener
{

    MyCollectionBackListener(HPDSMyCollectionActivity hpdsmycollectionactivity)
    {
        activity = hpdsmycollectionactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final HPDSMyCollectionActivity activity;
}
