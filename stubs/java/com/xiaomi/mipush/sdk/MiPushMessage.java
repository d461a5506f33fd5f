package com.xiaomi.mipush.sdk;

/**
 * Stand-in for the Xiaomi push SDK's message (not served by any registry): the pushed content.
 */
public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
