package com.weibo.sdk.android;

/**
 * Stand-in for the old Weibo SDK's Oauth2AccessToken under the ProGuard name the callers use:
 * a() = isSessionValid, b() = getToken.
 */
public class a_2 extends Oauth2AccessToken {
    public a_2(String token, String expiresIn) {
        super(token, expiresIn);
    }

    public boolean a() {
        return isSessionValid();
    }

    public String b() {
        return getToken();
    }
}
