package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng social SDK's UMediaObject (anything that can be shared).
 */
public interface UMediaObject {
}
