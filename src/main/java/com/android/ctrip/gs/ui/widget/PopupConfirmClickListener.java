/*
 * On click, passes the popup's loadingLayout, items and listView to its loadData.onConfirm; does
 * nothing when loadData is null.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.View;

class PopupConfirmClickListener implements View.OnClickListener {

    final GSPopupWindow popup;

    PopupConfirmClickListener(GSPopupWindow window) {
        this.popup = window;
    }

    @Override
    public void onClick(View v) {
        if (popup.loadData != null) {
            popup.loadData.onConfirm(popup.loadingLayout, popup.items, popup.listView);
        }
    }
}
