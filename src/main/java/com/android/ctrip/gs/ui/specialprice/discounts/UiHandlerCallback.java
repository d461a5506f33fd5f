package com.android.ctrip.gs.ui.specialprice.discounts;

import android.os.Handler;
import android.os.Message;

/**
 * On the UI thread: binds the entities made by DataFetchRunnable to the grid.
 */
class UiHandlerCallback implements Handler.Callback {

    private final GSDiscountsUIShowing showing;

    UiHandlerCallback(GSDiscountsUIShowing showing) {
        this.showing = showing;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (showing.activity == null || showing.activity.isFinishing()) {
            return true;
        }
        synchronized (showing.entities) {
            showing.refreshAdapter();
        }
        return true;
    }
}
