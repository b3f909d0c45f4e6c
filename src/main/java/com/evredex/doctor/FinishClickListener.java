/*
 * Closes the held activity whenever a bound view is clicked, without checking the view's id.
 */
package com.evredex.doctor;

import android.view.View;

class FinishClickListener
  implements View.OnClickListener
{
  final HPDSObtainTheIntegralProblemsActivity activity;

  FinishClickListener(HPDSObtainTheIntegralProblemsActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
