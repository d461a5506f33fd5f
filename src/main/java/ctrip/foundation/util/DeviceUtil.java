/*
 * Converts density-independent pixels to whole pixels and reads the SDK level and screen size,
 * either from given display metrics or from those of FoundationContextHolder.context.
 */
package ctrip.foundation.util;

import android.os.Build;
import android.util.DisplayMetrics;

import ctrip.foundation.FoundationContextHolder;

/**
 * Screen sizes and dip conversion.
 */
public class DeviceUtil {

    public static int getPixelFromDip(DisplayMetrics metrics, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dip at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dip * metrics.density + 0.5f);
    }

    public static int getPixelFromDip(float dip) {
        return getPixelFromDip(FoundationContextHolder.context.getResources().getDisplayMetrics(), dip);
    }

    public static int getSDKVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(DisplayMetrics metrics) {
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
