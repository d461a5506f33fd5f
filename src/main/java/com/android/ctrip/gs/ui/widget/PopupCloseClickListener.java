package com.android.ctrip.gs.ui.widget;

import android.view.View;

/**
 * 点击后关闭PopupWindow
 * Close PopupWindow on click.
 */
class PopupCloseClickListener implements View.OnClickListener {

    final GSPopupWindow popup;

    PopupCloseClickListener(GSPopupWindow window) {
        this.popup = window;
    }


    @Override
    public void onClick(View v) {
        // Does nothing when the window is null or already hidden, so repeated clicks dismiss at
        // most once.
        if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
        	//关闭窗口事件
        	// Close event of GSPopupWindow
            popup.popupWindow.dismiss();
        }
    }
}
