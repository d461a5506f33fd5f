package com.android.ctrip.gs.ui.util;

import android.util.DisplayMetrics;

/**
 * The old name of gs.business.common.GSDeviceHelper, which is the real one; old screens reach it
 * through this name.
 */
public class GSDeviceHelper extends gs.business.common.GSDeviceHelper {

    public static int dipToPixel(DisplayMetrics dm, float dp) {
        return dipToPxByMetrics(dm, dp);
    }
}
