/*
 * Forwards the dismissal of a GSPopupWindow's PopupWindow to that popup's clickListener.onDismiss,
 * and skips it when no clickListener is set.
 */
package com.android.ctrip.gs.ui.widget;

import android.widget.PopupWindow;

/**
 * 负责监听PopupWindow消失事件
 * Listen for dismissing event of GSPopupWindow
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final GSPopupWindow popup;

    PopupDismissListener(GSPopupWindow window) {
        popup = window;
    }

    @Override
    public void onDismiss() {

        if (popup.clickListener != null) {
            popup.clickListener.onDismiss();
        }
    }
}
