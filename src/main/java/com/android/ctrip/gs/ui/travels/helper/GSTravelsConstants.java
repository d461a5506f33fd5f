/*
 * Holds one mutable static switch, enabled, which starts true.
 */
package com.android.ctrip.gs.ui.travels.helper;

public class GSTravelsConstants {

    public static boolean enabled = true;

}
