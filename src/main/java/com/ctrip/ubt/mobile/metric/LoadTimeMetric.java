/*
 * Measures launch time from the first loading of this class to when the main thread reaches a
 * message posted by init, then five seconds later reports it and, for a positive lastActionTime,
 * the time elapsed since then, through UBTMobileAgent.
 */
package com.ctrip.ubt.mobile.metric;

import android.content.Context;
import android.os.Handler;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.util.LogCatUtil;

/**
 * 计算app启动时间的类
 * 
 */
public class LoadTimeMetric {
    static final String LOG_TAG = "UBTMobileAgent-" + LoadTimeMetric.class.getSimpleName();
    /**
     * Captured once at class initialization, so the launch interval starts when this class is
     * first touched, not when init runs.
     */
    static final long loadStartTime;
    static {
        loadStartTime = System.currentTimeMillis();
    }
    /**
     * Stays -1 until the runnable posted in init has run.
     */
    static long loadTime = -1;

    private Context mContext;

    private boolean isInited = false;

    public static LoadTimeMetric getInstance() {
        return INSTANCE;
    }

    private LoadTimeMetric() {
    }

    private static LoadTimeMetric INSTANCE = new LoadTimeMetric();

    /**
     * activity onCreate方法基本完成后的时间差，单位毫秒
     * 
     * @param context
     *            Context
     */
    public void init(final Context context, final long lastActionTime) {
        if (isInited)
            return;
        this.mContext = context;

        final Handler handler = new Handler(mContext.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the messages already queued on the main looper, e.g. the rest of the
                // current onCreate; class loaded at 1000 ms and run at 1800 ms gives 800.
                loadTime = System.currentTimeMillis() - loadStartTime;
                LogCatUtil.d(LOG_TAG, "loadTime:" + loadTime);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        UBTMobileAgent.getInstance().sendMetric("fx.ubt.mobile.launch", loadTime, null);
                        if (lastActionTime > 0) {
                            long deadTimeMillis = System.currentTimeMillis() - lastActionTime;
                            UBTMobileAgent.getInstance().sendMetric("fx.ubt.mobile.visitor.reuse",
                                    deadTimeMillis, null);
                        }
                    }
                }, 5000);

            }

        });

        isInited = true;
    }

    /**
     * 获取app启动时间，单位毫秒
     * 
     * @return long
     */
    public long getLoadTime() {
        return loadTime;
    }
}
