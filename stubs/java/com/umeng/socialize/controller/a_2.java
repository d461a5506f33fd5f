package com.umeng.socialize.controller;

/**
 * Stand-in for Umeng social's UMServiceFactory under the ProGuard name the older callers use:
 * a(descriptor) = getUMSocialService.
 */
public class a_2 extends UMServiceFactory {
    private a_2() {
    }

    public static UMSocialService a(String descriptor) {
        return getUMSocialService(descriptor);
    }
}
