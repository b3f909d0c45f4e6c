/*
 * Closes the health archives screen when its back view is clicked, and ignores clicks on any other
 * view id.
 */
package com.evredex.doctor;

import android.view.View;

class HealthArchivesClickListener
  implements View.OnClickListener
{
  final HPDSPerfectHealthArchivesActivity activity;

  HealthArchivesClickListener(HPDSPerfectHealthArchivesActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      break;
    case R.id.rel_back:
      this.activity.finish();
    }
  }
}
