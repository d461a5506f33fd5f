package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the QQ open SDK entry point (com.tencent.tauth, not served by any registry). There
 * is no QQ client to sign in with: no session is ever valid and a login reports cancelled.
 */
public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    /** No session is ever held, so there is no token. */
    public String getAccessToken() {
        return null;
    }

    /** Reports onCancel on the main thread after the caller returns. */
    public void login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
