/*
 * Shows the word-limit toast through a Handler bound to the looper of the thread that built it, so
 * other threads send a message instead of touching the UI directly.
 */
package com.ctrip.gs.note;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import gs.business.common.GSCommonUtil;

/**
 * Only messages with what == 1 show the 4000-character toast.
 */
final class WordLimitHandler extends Handler {
    WordLimitHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            GSCommonUtil.trackEventSimple("gs_wordlimittoast");
            Toast.makeText(GSStoryTextFragment.appContext, "单篇正文限制4000字以内", Toast.LENGTH_SHORT).show();
        }
    }
}
