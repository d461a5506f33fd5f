package ctrip.android.strategy;

import android.view.KeyEvent;
import android.view.View;

import ctrip.android.strategy.util.CommonCheckUtil;

class BackKeyClickListener implements View.OnClickListener {
    final GSStrategyContentsFragment fragment;

    BackKeyClickListener(GSStrategyContentsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sends a synthetic back key-down to the activity's onKeyDown, acting like the hardware back
     * key. This is skipped when isAnyInvalid reports true (the activity is gone).
     */
    public void onClick(View v) {
        if (CommonCheckUtil.isAnyInvalid(fragment.mActivity)) {
            return;
        }
        fragment.mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent
                .KEYCODE_BACK));
    }
}
