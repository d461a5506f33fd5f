package com.ctrip.ubt.mobile.util;

import android.os.AsyncTask;

public class TaskUtils {

    private TaskUtils() {
    }

    /**
     * Runs the task on the shared thread pool, so tasks run side by side rather than one after
     * another on the serial executor.
     */
    @SafeVarargs
    public static <P> void executeAsyncTask(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
