package com.meituan.android.walle;

import android.content.Context;

/**
 * Stand-in for Walle's channel reader (com.meituan.android.walle:library, not served by any
 * registry). Walle reads the channel from the APK signing block; this build writes none, so there
 * is no channel to read.
 */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** Returns null: no channel was written into the package. */
    public static String getChannel(Context context) {
        return null;
    }
}
