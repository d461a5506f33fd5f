package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.h;

/**
 * Stand-in for Umeng social's OauthHelper under the ProGuard name the older callers use:
 * b = isAuthenticatedAndTokenNotExpired, f = getAccessToken.
 */
public final class j {
    private j() {
    }

    public static boolean b(Context context, h platform) {
        return OauthHelper.isAuthenticatedAndTokenNotExpired(context, platform.toShareMedia());
    }

    public static String[] f(Context context, h platform) {
        return OauthHelper.getAccessToken(context, platform.toShareMedia());
    }
}
