/*
 * Routes clicks on the consulting-success screen. The back view closes it, and the
 * related-problems row opens the keyword question list with a fixed keyword.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;

class ConsultingSuccessClickListener
  implements View.OnClickListener
{
  final HPDSOnlineConsultingSuccessActivity activity;
  Intent intent;

  ConsultingSuccessClickListener(HPDSOnlineConsultingSuccessActivity activity)
  {
    this.activity = activity;
    this.intent = null;
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    // Any other view id is ignored.
    default:
      break;
    case R.id.rel_back:
      this.activity.finish();
      break;
    case R.id.rel_more_related_problems:
      // The intent is kept in a field and replaced on each click.
      this.intent = new Intent();
      this.intent.setClass(this.activity.getApplicationContext(), HPDSQuestionKeywordListActivity.class);
      this.intent.putExtra("keyword", "问答");
      this.activity.startActivity(this.intent);
    }
  }
}
