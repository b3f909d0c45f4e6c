package com.evredex.doctor.choosepicture;

import java.io.Serializable;

public class ImageItem implements Serializable {	// 'Serializable' is used to put into Intent
  public String displayName;
  public String thumbnailUrl;
  /**
   * Used as the ImageView tag that loaded bitmaps are matched against.
   */
  public String path;
  /**
   * Toggled by grid clicks and carried when the list is serialized.
   */
  public boolean selected = false;
}
