/*
 * Dismisses a GSPopupWindow's popup when the back key arrives while that popup is showing.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * 监听返回操作
 * Listen for the back event
 */
class PopupBackKeyListener implements android.view.View.OnKeyListener {

    final GSPopupWindow popup;

    PopupBackKeyListener(GSPopupWindow window) {
        popup = window;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns true only after a dismiss, so back presses pass on when no popup is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && popup.popupWindow != null
                && popup.popupWindow.isShowing()) {
        	//关闭弹窗事件
        	// Close event of GSPopupWindow
            popup.popupWindow.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
