package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's bound account (com.umeng.socialize, not served by any registry).
 */
public class SnsAccount {
    private final String platform;

    public SnsAccount(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
