package com.umeng.b;

/**
 * Stand-in for the Umeng update SDK's UpdateResponse (obfuscated name com.umeng.b.d); opaque.
 */
public class d {
}
