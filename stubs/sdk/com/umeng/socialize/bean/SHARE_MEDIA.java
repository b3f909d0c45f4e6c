package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's SHARE_MEDIA (the platforms the app signs in or shares with).
 */
public enum SHARE_MEDIA {
	QQ, SINA, WEIXIN
}
