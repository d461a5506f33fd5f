/*
 * Two switch calls, one returning a String and one an int.
 */
package com.ctrip.gs.video.interfaces;

public interface OnRecordSwitcher {
    String onSwitchFlash();

    int onSwitchCamera();
}
