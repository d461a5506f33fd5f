package ctrip.android.strategy;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the delayed search the text watcher schedules (message 0) for the fragment's current
 * keyword.
 */
class SearchHandler extends Handler {
    static final int MSG_SEARCH = 0;
    final GS_StrategySearchFragment fragment;

    SearchHandler(GS_StrategySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SEARCH && fragment.getActivity() != null) {
            fragment.performSearch(fragment.keyword);
        }
    }
}
