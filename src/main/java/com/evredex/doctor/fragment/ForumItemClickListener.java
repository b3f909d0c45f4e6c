/*
 * Opens the article detail screen for a tapped forum list row and passes the row's id.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.HPDSThisPaperDetailsActivity;

import java.util.Map;

class ForumItemClickListener implements AdapterView.OnItemClickListener 
{
    final SharingForumFragment fragment;

    ForumItemClickListener(SharingForumFragment fragment1)
    {
        fragment = fragment1;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Header and footer rows of a ListView report id -1, so this test lets only data rows open
        // details.
        if (id >= 0)
        {
            Map map = (Map)parent.getItemAtPosition(position);
            Intent intent = new Intent(fragment.getActivity(), HPDSThisPaperDetailsActivity.class);
            // A row map without "id" sends the string "null".
            intent.putExtra("id", "" + map.get("id"));
            fragment.startActivity(intent);
        }
    }
}
