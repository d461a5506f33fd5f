package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the old Weibo share SDK's IWeiboShareAPI (com.sina.weibo.sdk, not served by any
 * registry): whether the Weibo app is installed.
 */
public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();
}
