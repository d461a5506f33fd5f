/*
 * Handler tied to the search fragment that ignores every message it receives.
 */
package ctrip.android.strategy;

import android.os.Handler;
import android.os.Message;

class SearchHandler2 extends Handler {
    final GSStrategySearchFragment fragment;

    SearchHandler2(GSStrategySearchFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
    }
}
