/*
 * CountDownTimer version of the GSHomeCheapPriceView countdown. Each tick turns the remaining
 * milliseconds into seconds and redraws the countdown. On finish, it sets the cover to LOADING and
 * calls the refresh listener, if one is set.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.os.CountDownTimer;

class HomeCheapPriceTimer extends CountDownTimer {
    final GSHomeCheapPriceView owner;

    HomeCheapPriceTimer(GSHomeCheapPriceView owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,999 ms shows as 59 seconds.
        owner.splitSeconds(millisUntilFinished / 1000L);
        owner.refreshCountdownViews();
    }

    @Override
    public void onFinish() {
        owner.coverLayout.setState(CoverLayout.State.LOADING);
        if (owner.refreshListener != null) {
            owner.refreshListener.onRefresh();
        }
    }
}
