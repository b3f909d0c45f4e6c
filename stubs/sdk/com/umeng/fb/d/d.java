package com.umeng.fb.d;

/**
 * Stand-in for the Umeng feedback SDK's developer reply (obfuscated name com.umeng.fb.d.d); none
 * ever arrive.
 */
public class d {
}
