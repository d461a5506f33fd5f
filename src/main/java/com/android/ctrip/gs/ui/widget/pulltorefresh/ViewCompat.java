package com.android.ctrip.gs.ui.widget.pulltorefresh;

/**
 * Sets a view background on every API level: gs.business.utils.ViewCompat under the name this
 * package's callers use.
 */
public class ViewCompat extends gs.business.utils.ViewCompat {
}
