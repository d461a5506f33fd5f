/*
 * Runnable posted by FlashView.start. When it runs, it sets the view GONE, which ends the flash
 * after the delay.
 */
package ctrip.android.strategy.view;

import android.view.View;

class HideFlashViewTask implements Runnable {

    private final FlashView flashView;

    HideFlashViewTask(FlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public void run() {
        flashView.setVisibility(View.GONE);
    }
}
