package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

/**
 * Stand-in for the Umeng social SDK's CircleShareContent (a WeChat Moments share: image, link and title).
 */
public class CircleShareContent implements UMediaObject {

	public CircleShareContent(UMImage image) {
	}

	/** setTargetUrl. */
	public void b(String url) {
	}

	/** setTitle. */
	public void d(String title) {
	}
}
