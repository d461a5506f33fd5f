package com.umeng.socialize.exception;

/**
 * Stand-in for Umeng social's exception (com.umeng.socialize, not served by any registry).
 */
public class SocializeException extends RuntimeException {
    public SocializeException(String message) {
        super(message);
    }
}
