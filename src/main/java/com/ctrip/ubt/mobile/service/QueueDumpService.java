/*
 * Copies the in-memory LocalQueue into persistent storage on a daemon timer that starts after 5 s
 * and then runs every 100 ms. Each run clears a reusable list, lets LocalQueue.dump fill it and
 * passes it to QueueStorageService.save. The single instance lives in an enum constant, and the
 * started flag keeps start from scheduling more than one task.
 */
package com.ctrip.ubt.mobile.service;

import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.queue.LocalQueue;
import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueueDumpService {
    private static final String LOG_TAG = "UBTMobileAgent-QueueDumpService";
    private static long delay = 5000;
    private static long period = 100;
    private Timer dumpTimer = new Timer("QueueDump-Timer", true);
    private static AtomicBoolean started = new AtomicBoolean(false);

    private QueueDumpService() {
    }

    public static QueueDumpService getInstance() {
        return InstanceEnum.QueueDump.instance;
    }

    public void start() {
        if (started.compareAndSet(false, true)) {
            QueueDumpTask task = new QueueDumpTask();
            dumpTimer.schedule(task, delay, period);
        }
    }

    boolean isStarted() {
        return started.get();
    }

    private void stop() {
        if (dumpTimer != null)
            dumpTimer.cancel();
        started.set(false);
    }

    private enum InstanceEnum {
        QueueDump(new QueueDumpService());
        QueueDumpService instance;
        InstanceEnum(QueueDumpService instance) {
            this.instance = instance;
        }
    }

    private class QueueDumpTask extends TimerTask {
        /**
         * Created once per task, sized to LocalQueue's maximum message count and reused across
         * runs, which is why each run clears it before dumping.
         */
        private List<Message> queueMsgs = new ArrayList<>(LocalQueue.getInstance().getQueueMaxMsgs());

        @Override
        public void run() {
            try {
                if (isStarted()) {
                    queueMsgs.clear();
                    LocalQueue.getInstance().dump(queueMsgs);
                    QueueStorageService.getInstance().save(queueMsgs);
                }
            } catch (Throwable e) {
                // Catching Throwable keeps one failed dump from ending the timer thread and with
                // it every later dump.
                LogCatUtil.e(LOG_TAG, e.getMessage(), e);
            }
        }
    }
}
