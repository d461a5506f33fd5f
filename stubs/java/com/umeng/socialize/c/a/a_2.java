package com.umeng.socialize.c.a;

import android.content.Context;

import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Stand-in for Umeng social's UMWXHandler under the ProGuard name the older callers use:
 * d(toCircle) = setToCircle, i() = addToSocialSDK.
 */
public class a_2 extends UMWXHandler {
    public a_2(Context context, String appId, String appSecret) {
        super(context, appId, appSecret);
    }

    public void d(boolean toCircle) {
        setToCircle(toCircle);
    }
}
