/*
 * Singleton queue that runs QueueTask items on a background QueueRunner thread, with a semaphore
 * capping how many run at once. submit resets the counters, loads the tasks and starts a worker.
 * Result handlers release permits, update the counters and notify the listener. A failure pauses
 * the queue, and startWorker resumes it with the tasks still queued.
 */
package com.ctrip.gs.note.writestory.concurrent;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.Semaphore;

public class UploadQueue {

    public static final int MAX_PARALLEL = 2;

    private static UploadQueue INSTANCE = new UploadQueue();


    QueueListener listener;

    boolean running = true;
    LinkedBlockingDeque<QueueTask> tasks = new LinkedBlockingDeque<QueueTask>();
    /**
     * setPermits replaces this object rather than adjusting it, so only acquires and releases made
     * after the swap use the new count.
     */
    Semaphore semaphore = new Semaphore(MAX_PARALLEL);

    int successCount = 0;
    int failCount = 0;
    /**
     * Tasks still queued when the queue paused. submit starts it equal to totalCount.
     */
    int pendingCount = 0;
    int totalCount = 0;

    private UploadQueue() {
    }

    public static UploadQueue getInstance() {
        return INSTANCE;
    }


    /**
     * Returns this so the call can be chained before submit.
     */
    public UploadQueue setPermits(int numOfPermits) {
        semaphore = new Semaphore(numOfPermits);
        return this;
    }

    public void clearTasks() {
        tasks.clear();
    }

    public void addTask(QueueTask task) throws InterruptedException {
        tasks.add(task);
    }

    public void setListener(QueueListener listener) {
        this.listener = listener;
    }


    /**
     * Clears the internal deque first, which drops tasks left from an earlier list. The counters
     * are reset so that progress events count only this list.
     */
    public void submit(List<QueueTask> tasks) throws InterruptedException {
        clearTasks();
        successCount = 0;
        failCount = 0;
        totalCount = tasks.size();
        pendingCount = totalCount;
        for (QueueTask task : tasks) {
            addTask(task);
        }
        startWorker();
    }

    /**
     * The runner stops before its next task once running is false. pendingCount is captured only
     * on the first pause, so further failures do not overwrite it.
     */
    public void pause() {
        if (running) {
            running = false;
            pendingCount = tasks.size();
        }

    }

    /**
     * Each call starts a new thread and sets running back to true.
     */
    public void startWorker() {
        if (tasks.size() >= 0) {
            running = true;
            new Thread(new QueueRunner(this)).start();
        }
    }


    public interface QueueListener {

        void onSuccessProgress(long story, int successCount, int total);

        void onFailureProgress(int count, int total);

        void onAllSucceeded();

        void onQueueDrained();
    }

    public interface TaskResultCallback {

        void onSuccess(Object data);

        void onFailure(Object data);
    }

    public interface QueueTask {

        void execute(TaskResultCallback callback);

    }


}
