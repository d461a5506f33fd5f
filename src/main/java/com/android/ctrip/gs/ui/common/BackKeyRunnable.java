/*
 * Runnable that injects one Back key down and up pair into the app.
 */
package com.android.ctrip.gs.ui.common;

import android.app.Instrumentation;
import android.view.KeyEvent;

/** 触发Back键 */
class BackKeyRunnable implements Runnable {
    final BackKeyClickListener listener;

    BackKeyRunnable(BackKeyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Instrumentation m_Instrumentation = new Instrumentation();
        // This blocks until the event is delivered, so it must run off the main thread, as
        // BackKeyClickListener does.
        m_Instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
    }
}
