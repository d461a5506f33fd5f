/*
 * Opens the Umeng feedback screen, creating a new FeedbackAgent for the given context on each
 * call.
 */
package com.android.ctrip.gs.ui.util;

import android.content.Context;

import com.umeng.fb.FeedbackAgent;

/**
 * 友盟反馈辅助类
 */
public class UmengFbUtil {
    public static void openFeedback(Context context) {
        new FeedbackAgent(context).startFeedbackActivity();
    }
}
