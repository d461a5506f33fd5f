package com.ctrip.android.asyncimageloader.core;

/**
 * Stand-in for the asyncimageloader ImageLoader under the ProGuard name an older caller uses:
 * a() = getInstance, a(configuration) = init.
 */
public class d extends ImageLoader {
    private static d instance;

    private d() {
    }

    public static synchronized d a() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public void a(ImageLoaderConfiguration configuration) {
        init(configuration);
    }
}
