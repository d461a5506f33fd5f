/*
 * Per-tick job for the GSHomeCheapPriceView countdown. Each tick takes one second off
 * totalSeconds. At zero or below, it stops the ticker and requests a refresh. It then re-splits
 * the seconds and redraws the countdown.
 */
package com.android.ctrip.gs.ui.dest.home.view;

class HomeCheapPriceJob implements JobDriver.JobInterface {
    final GSHomeCheapPriceView owner;

    HomeCheapPriceJob(GSHomeCheapPriceView owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(long tickCount) {
        owner.totalSeconds--;
        if (owner.totalSeconds <= 0) {
            owner.stopTicker();
            if (owner.refreshListener != null) {
                owner.refreshListener.onRefresh();
            }
        }
        owner.splitTotalSeconds();
        owner.refreshCountdownViews();
    }
}
