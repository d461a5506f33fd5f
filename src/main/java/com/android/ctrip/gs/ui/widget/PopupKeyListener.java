/*
 * Lets the back key close the list popup.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
    final GSListPopWindow popup;

    PopupKeyListener(GSListPopWindow popup) {

        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != popup.popupWindow && popup.popupWindow.isShowing()) {
                popup.popupWindow.dismiss();
                return true;
            }
        }
        // Other keys, and back presses when no popup is showing, are not consumed and pass on to
        // the next handler.
        return false;
    }
}
