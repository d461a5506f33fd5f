package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for Umeng social's QZone sign-in handler (see UMSsoHandler).
 */
public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(5652);
    }
}
