/*
 * Runs a daemon timer that trims the stored message queue, starting after 5 s and then every 10 s.
 * Each run compares the store's size in KB with the LOCALQUEUE_MAXSIZE config, which defaults to
 * 5*1024. At or over that limit it calls removeIfLackSpace with 10. Below it, it calls
 * removeIfLackSpace with 5 from 85% usage and removes timed-out messages from 75% usage. The
 * single instance lives in an enum constant, and the static started flag lets start schedule only
 * one task.
 */
package com.ctrip.ubt.mobile.service;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueueCleanService {
    private static final String LOG_TAG = "UBTMobileAgent-QueueCleanService";
    private static long delay = 5000;
    private static long period = 10000;
    private static final int MAX_KSIZE = 5*1024;
    private Timer cleanTimer = new Timer("SpaceClean-Timer", true);
    private static AtomicBoolean started = new AtomicBoolean(false);

    private QueueCleanService() {
    }

    public static QueueCleanService getInstance() {
        return InstanceEnum.CleanService.instance;
    }

    public void start() {
        // compareAndSet makes repeated or concurrent start calls schedule a single task.
        if (started.compareAndSet(false, true)) {
            SpaceCleanTask task = new SpaceCleanTask();
            cleanTimer.schedule(task, delay, period);
        }
    }

    void stop() {
        if (cleanTimer != null)
            cleanTimer.cancel();
        started.set(false);
    }

    public boolean isStarted() {
        return started.get();
    }

    /**
     * Falls back to MAX_KSIZE when reading the config throws.
     */
    private int getDBSpaceMaxSize() {
        int spaceMax = MAX_KSIZE;
        try {
            spaceMax = DispatcherContext.getInstance().getConfigInt("LOCALQUEUE_MAXSIZE", MAX_KSIZE);
        } catch (Exception e) {
            LogCatUtil.e(LOG_TAG, "DB_STORAGE_MAX_SIZE config info cannot got.");
        }
        return spaceMax;
    }

    private enum InstanceEnum {
        CleanService(new QueueCleanService());

        QueueCleanService instance;

        InstanceEnum(QueueCleanService instance) {
            this.instance = instance;
        }
    }

    private class SpaceCleanTask extends TimerTask {

        @Override
        public void run() {
            try {
                // Checking the flag makes a pending run do nothing once stop has cleared it.
                if (isStarted()) {
                    removeMsg();
                }
            } catch (Throwable e) {
                // An exception escaping a TimerTask would end the Timer's thread and cancel all
                // later runs, so everything is caught here.
                LogCatUtil.e(LOG_TAG, e.getMessage(), e);
            }
        }

        private void removeMsg() {
            if (outofMaxSpace()) {
                QueueStorageService.getInstance().removeIfLackSpace((short) 10);
            } else {
                // Both checks can fire in one run: at 90% usage the 5-level removal runs first,
                // and then timed-out messages are removed too.
                if (useMoreThanPercent(0.85)) {
                    QueueStorageService.getInstance().removeIfLackSpace((short) 5);
                }
                if (useMoreThanPercent(0.75)) {
                    QueueStorageService.getInstance().removeIfTimeout();
                }
            }
        }

        boolean outofMaxSpace() {
            return QueueStorageService.getInstance().getDBFileKBytes() >= getDBSpaceMaxSize();
        }

        boolean useMoreThanPercent(double value) {
            double nowPercent = QueueStorageService.getInstance().getDBFileKBytes() / getDBSpaceMaxSize();
            return nowPercent >= value;
        }
    }
}
