package com.ctrip.android.asyncimageloader.core;

import android.content.Context;

/**
 * Holder of the asyncimageloader ImageLoaderConfiguration.Builder under the ProGuard name an older
 * caller uses: e.a_2(context) = Builder, c() = build.
 */
public final class e {
    private e() {
    }

    public static class a_2 extends ImageLoaderConfiguration.Builder {
        public a_2(Context context) {
            super(context);
        }

        public ImageLoaderConfiguration c() {
            return build();
        }
    }
}
