package com.android.ctrip.gs.ui.util;

/**
 * The old name of gs.business.utils.GSToastHelper, which is the real one (it cannot be extended,
 * so this hands the calls on).
 */
public class GSToastHelper {

    public static void showToast(String text) {
        gs.business.utils.GSToastHelper.showToastBottom(text);
    }

    public static void show(String text) {
        gs.business.utils.GSToastHelper.showToastCenter(text);
    }
}
