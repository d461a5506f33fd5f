package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * Stand-in for Umeng social's sign-in handler (com.umeng.socialize, not served by any registry).
 * addToSocialSDK registers it under the request code it would sign in with; as no sign-in app is
 * installed no sign-in is ever started, so authorizeCallBack has no result to wait for.
 */
public abstract class UMSsoHandler {
    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }
}
