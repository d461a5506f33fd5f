package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for Umeng social's UMSsoHandler under the ProGuard name the older callers use:
 * a(requestCode, resultCode, data) = authorizeCallBack, i() = addToSocialSDK.
 */
public abstract class u {
    u() {
    }

    public abstract void a(int requestCode, int resultCode, Intent data);

    public abstract void i();
}
