package com.weibo.sdk.android;

/**
 * Stand-in for the old Weibo SDK's access token (com.weibo.sdk.android, not served by any
 * registry): a token with its expiry, valid while non-empty and not expired.
 */
public class Oauth2AccessToken {
    private final String token;
    private final long expiresTime;

    /** expiresIn is the lifetime in seconds from now, as the OAuth response gives it. */
    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            // no usable lifetime: the token counts as expired
        }
        this.expiresTime = System.currentTimeMillis() + seconds * 1000;
    }

    public boolean isSessionValid() {
        return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getToken() {
        return token;
    }
}
