package com.android.ctrip.gs.ui.widget.dialog;

/**
 * Told which button of an old-screen dialog was pressed.
 */
public interface DialogClickListener {
    void onConfirm();

    void onNegative();

    void onOneBtnClick();

    void onThird();
}
