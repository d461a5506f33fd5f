package com.android.ctrip.gs.ui.common;

/**
 * The old name of gs.business.common.GSH5Url, which is the real one; old screens reach it through
 * this name. baseUrl is the old screens' own base address setting.
 */
public class GSH5Url extends gs.business.common.GSH5Url {
    public static String baseUrl = BASE_HOST;
}
