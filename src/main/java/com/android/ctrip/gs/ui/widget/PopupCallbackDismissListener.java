/*
 * Calls callback.onSelected each time the popup window is dismissed, whatever dismissed it; the
 * callback must be non-null because it is used without a check.
 */
package com.android.ctrip.gs.ui.widget;

import android.widget.PopupWindow;

import com.android.ctrip.gs.ui.dest.poi.GSPOPWindowCallBack;

class PopupCallbackDismissListener implements PopupWindow.OnDismissListener {
    final GSListPopWindow popup;
    final GSPOPWindowCallBack callback;

    PopupCallbackDismissListener(GSListPopWindow popup, GSPOPWindowCallBack callback) {
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        callback.onSelected();
    }
}
