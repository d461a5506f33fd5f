package com.weibo.sdk.android;

/**
 * Stand-in for the old Weibo SDK's dialog error (com.weibo.sdk.android, not served by any
 * registry).
 */
public class WeiboDialogError extends Throwable {
}
