package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng social's token store (com.umeng.socialize, not served by any registry). No
 * sign-in ever completes here, so no platform has a stored token.
 */
public final class OauthHelper {
    private OauthHelper() {
    }

    public static boolean isAuthenticatedAndTokenNotExpired(Context context, SHARE_MEDIA platform) {
        return false;
    }

    /** The stored token values of the platform: none. */
    public static String[] getAccessToken(Context context, SHARE_MEDIA platform) {
        return new String[0];
    }
}
