package com.weibo.sdk.android;

/**
 * Stand-in for the old Weibo SDK's exception (com.weibo.sdk.android, not served by any registry):
 * a message and the server's status code.
 */
public class WeiboException extends Exception {
    private final int statusCode;

    public WeiboException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
