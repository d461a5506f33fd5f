package com.c.c.a;

import android.content.Context;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

/**
 * Stand-in for the old Weibo share SDK's WeiboShareSDK under the ProGuard name the callers use:
 * a(context, appKey) = createWeiboAPI. There is no Weibo client here, so the API reports it as
 * not installed.
 */
public final class a_2 {
    private a_2() {
    }

    public static IWeiboShareAPI a(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean isWeiboAppInstalled() {
                return false;
            }
        };
    }
}
