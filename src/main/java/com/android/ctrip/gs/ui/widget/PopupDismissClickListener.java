/*
 * Closes the list popup on click; the null and isShowing checks make a click harmless when the
 * window was never created or is already closed.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    final GSListPopWindow popup;

    PopupDismissClickListener(GSListPopWindow popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (null != popup.popupWindow && popup.popupWindow.isShowing()) {
            popup.popupWindow.dismiss();
        }
    }
}
