package com.c.c.a;

import android.content.Context;

import com.c.c.a.a.i;

/**
 * Stand-in for the old Weibo share SDK's WeiboShareSDK under the ProGuard name the callers use:
 * a(context, appKey) = createWeiboAPI. There is no Weibo client here, so the API reports it as
 * not installed.
 */
public final class a_2 {
    private a_2() {
    }

    public static i a(Context context, String appKey) {
        return new i() {
            @Override
            public boolean b() {
                return false;
            }
        };
    }
}
