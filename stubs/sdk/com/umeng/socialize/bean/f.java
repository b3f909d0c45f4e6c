package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's RequestType (obfuscated name com.umeng.socialize.bean.f).
 */
public enum f {
	SOCIAL
}
