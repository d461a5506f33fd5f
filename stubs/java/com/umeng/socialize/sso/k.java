package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for Umeng social's QZoneSsoHandler under the ProGuard name the older callers use.
 */
public class k extends QZoneSsoHandler {
    public k(Activity activity, String appId, String appKey) {
        super(activity, appId, appKey);
    }
}
