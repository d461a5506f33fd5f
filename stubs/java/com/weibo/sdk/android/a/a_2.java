package com.weibo.sdk.android.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

/**
 * Stand-in for the old Weibo SDK's sso.SsoHandler under the ProGuard name the callers use:
 * a(listener, packageName) = authorize, a(requestCode, resultCode, data) = authorizeCallBack.
 * There is no Weibo client to sign in with: authorize reports cancelled, and as no sign-in is
 * ever started, no result is waited for.
 */
public class a_2 {
    public a_2(Activity activity, Weibo weibo) {
    }

    public void a(final WeiboAuthListener listener, String packageName) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
