package com.android.ctrip.gs.ui.travels.reading;

import gs.business.utils.GSKeyBoardHelper;

/**
 * Puts the cursor in the comment box and opens the keyboard once reply mode is set up.
 */
class ReplyInputRunnable implements Runnable {
    private final ReplyClickListener listener;

    ReplyInputRunnable(ReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        GSKeyBoardHelper.showKeyboard(listener.adapter.activity, listener.adapter.activity.commentEdit);
    }
}
