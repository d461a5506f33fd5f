/*
 * Receives each task's outcome, returns its semaphore permit, updates the queue's shared counters
 * and forwards progress to the queue's listener. A failure pauses the queue. Once paused,
 * onQueueDrained fires when successes, failures and the tasks left at pause add up to the total.
 */
package com.ctrip.gs.note.writestory.concurrent;

import android.util.Log;

    class QueueTaskResultHandler implements UploadQueue.TaskResultCallback {

        final QueueRunner runner;

        QueueTaskResultHandler(final QueueRunner runner) {
            this.runner = runner;
        }

        @Override
        public void onSuccess(Object data) {

            Log.d("gordon", "success");
            // Releasing before the listener calls lets the runner start the next task right away.
            runner.queue.semaphore.release();
            runner.queue.successCount++;
            // The success data is cast to Long, so every task must report a Long on success.
            runner.queue.listener.onSuccessProgress((Long) data, runner.queue.successCount, runner.queue.totalCount);
            if (runner.queue.successCount == runner.queue.totalCount) {
                runner.queue.listener.onAllSucceeded();
            }
            if (!runner.queue.running && (runner.queue.successCount + runner.queue.failCount + runner.queue.pendingCount ==
                    runner.queue.totalCount)) {
                runner.queue.listener.onQueueDrained();
            }
        }

        @Override
        public void onFailure(Object data) {
            Log.d("gordon", "success");
            runner.queue.semaphore.release();
            runner.queue.failCount++;
            // Example with a total of 4: A succeeds; B fails while C is running and D is queued.
            // Pause sets pendingCount to 1, and 1+1+1 is 3. When C then succeeds, 2+1+1 is 4, so
            // the drained callback fires.
            runner.queue.pause();
            runner.queue.listener.onFailureProgress(runner.queue.failCount, runner.queue.totalCount);
            if (!runner.queue.running && (runner.queue.successCount + runner.queue.failCount + runner.queue.pendingCount ==
                    runner.queue.totalCount)) {
                runner.queue.listener.onQueueDrained();
            }
        }
    }
