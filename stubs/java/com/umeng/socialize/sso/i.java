package com.umeng.socialize.sso;

/**
 * Stand-in for Umeng social's SinaSsoHandler under the ProGuard name the older callers use.
 */
public class i extends SinaSsoHandler {
}
