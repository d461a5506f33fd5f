package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for Umeng social's WeChat handler (com.umeng.socialize, not served by any registry);
 * setToCircle picks WeChat moments instead of chat (see UMSsoHandler).
 */
public class UMWXHandler extends UMSsoHandler {
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(5653);
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
