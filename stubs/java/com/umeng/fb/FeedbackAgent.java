package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Umeng's feedback SDK (com.umeng.fb, not served by any registry). There is no
 * feedback service to open, so the user is told so.
 */
public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        Toast.makeText(context, "Feedback is not available", Toast.LENGTH_SHORT).show();
    }
}
