package com.android.ctrip.gs.ui.common;

import android.view.View;

/**
 * The retry button of an error state: hands the tap to the layout's retry listener.
 */
class RetryClickListener implements View.OnClickListener {

    final GSFrameLayout4Loading layout;

    RetryClickListener(GSFrameLayout4Loading layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.retryListener != null) {
            layout.retryListener.onClick(v);
        }
    }
}
