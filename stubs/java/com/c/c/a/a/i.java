package com.c.c.a.a;

/**
 * Stand-in for the old Weibo share SDK's IWeiboShareAPI under the ProGuard name the callers use:
 * b() = isWeiboAppInstalled.
 */
public interface i {
    boolean b();
}
