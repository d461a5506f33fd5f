package com.umeng.socialize.a;

import com.umeng.socialize.exception.SocializeException;

/**
 * Stand-in for Umeng social's SocializeException under the ProGuard name the older callers use.
 */
public class a_2 extends SocializeException {
    public a_2(String message) {
        super(message);
    }
}
