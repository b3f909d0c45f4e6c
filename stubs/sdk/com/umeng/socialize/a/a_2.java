package com.umeng.socialize.a;

/**
 * Stand-in for the Umeng social SDK's SocializeException (obfuscated name com.umeng.socialize.a.a_2);
 * the stand-in never raises one.
 */
public class a_2 extends Exception {
}
