package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's SnsAccount under the ProGuard name the older callers use.
 */
public class k extends SnsAccount {
    public k(String platform) {
        super(platform);
    }
}
