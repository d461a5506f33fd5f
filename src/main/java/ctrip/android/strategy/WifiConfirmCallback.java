/*
 * Handles the mobile-data dialog of a guide row. The confirm button starts downloading the row's
 * model through the adapter, and the cancel button does nothing.
 */
package ctrip.android.strategy;

import ctrip.android.strategy.widget.DialogUtil;

class WifiConfirmCallback implements DialogUtil.TwoButtonListener {
    final StrategyDownloadClickListener outer;

    WifiConfirmCallback(StrategyDownloadClickListener outer) {
        this.outer = outer;
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
        outer.owner.startDownLoad(outer.model);
    }
}
