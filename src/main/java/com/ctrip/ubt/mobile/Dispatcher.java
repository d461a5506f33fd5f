/*
 * Runs the event-sending loop on one daemon thread. getInstance returns a single shared instance,
 * and startDispatcher starts the thread unless one is alive. run keeps an index into states, calls
 * that state's process and uses the returned value as the next index. Any Throwable is logged and
 * the loop restarts at Load_Queue. stop clears thread and interrupts the old thread; the loop ends
 * once thread no longer refers to the running thread.
 */
package com.ctrip.ubt.mobile;

import com.ctrip.ubt.mobile.common.Constant;
import com.ctrip.ubt.mobile.common.IState;
import com.ctrip.ubt.mobile.service.LoadQueueState;
import com.ctrip.ubt.mobile.service.SendDataState;
import com.ctrip.ubt.mobile.util.LogCatUtil;

/**
 * The sending thread: a state machine that alternates between loading stored messages
 * (LoadQueueState) and sending them (SendDataState); each state returns the next one.
 */
public class Dispatcher implements Runnable {

    private static final String LOG_TAG = "UBTMobileAgent-Dispatcher";

    private final IState[] states = new IState[2];
    /**
     * Volatile so the loop sees stop's write at once; the identity check in run also ends an old
     * thread if a newer one has replaced it.
     */
    private volatile Thread thread;

    private Dispatcher() {
        states[Constant.Load_Queue] = new LoadQueueState();
        states[Constant.Send_Data] = new SendDataState();
    }

    private enum InstanceEnum {
        Dispatcher(new Dispatcher());

        private Dispatcher instance;

        InstanceEnum(Dispatcher instance) {
            this.instance = instance;
        }
    }

    public static Dispatcher getInstance() {
        return InstanceEnum.Dispatcher.instance;
    }

    public synchronized void startDispatcher() {
        // Synchronized with stop, so at most one live dispatcher thread is started.
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new Thread(this, "UBT-Dispatcher");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        Thread t = thread;
        // Cleared before the interrupt so that, when the interrupt wakes the thread, its loop
        // condition is already false.
        thread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    @Override
    public void run() {
        int state = Constant.Load_Queue;
        while (thread == Thread.currentThread()) {
            try {
                // The returned value indexes states, so it must be Load_Queue or Send_Data; any
                // other value throws, is caught below and resets to Load_Queue.
                state = states[state].process();
            } catch (Throwable t) {
                LogCatUtil.e(LOG_TAG, t.getMessage(), t);
                state = Constant.Load_Queue;
            }
        }
    }
}
