package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for Umeng social's UMQQSsoHandler under the ProGuard name the older callers use.
 */
public class b_2 extends UMQQSsoHandler {
    public b_2(Activity activity, String appId, String appKey) {
        super(activity, appId, appKey);
    }
}
