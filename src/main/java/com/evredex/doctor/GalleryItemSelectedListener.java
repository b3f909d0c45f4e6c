/*
 * Keeps the pager indicator in step with the gallery by lighting the dot for the selected item,
 * and does nothing when no item is selected.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final HPDSOrderSubmitResultActivity activity;

  GalleryItemSelectedListener(HPDSOrderSubmitResultActivity activity)
  {
    this.activity = activity;
  }

  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Uses the adapter's row id rather than position, so those ids have to match the dot indexes.
    this.activity.pagerIndicator.setCurrentDot((int)id);
  }

  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
