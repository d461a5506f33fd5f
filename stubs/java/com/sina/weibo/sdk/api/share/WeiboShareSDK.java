package com.sina.weibo.sdk.api.share;

import android.content.Context;

/**
 * Stand-in for the old Weibo share SDK's WeiboShareSDK (com.sina.weibo.sdk, not served by any
 * registry): createWeiboAPI(context, appKey). There is no Weibo client here, so the API reports
 * it as not installed.
 */
public final class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }
        };
    }
}
