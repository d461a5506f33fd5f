/*
 * Worker loop started by UploadQueue.startWorker. While tasks remain and the queue is running, it
 * takes a semaphore permit, polls the next task and runs it.
 */
package com.ctrip.gs.note.writestory.concurrent;

class QueueRunner implements Runnable {


    final UploadQueue queue;

    QueueRunner(final UploadQueue queue) {

        this.queue = queue;
    }

    @Override
    public void run() {
        while (queue.tasks.size() > 0 && queue.running) {
            try {
                // Blocks until a finished task's handler returns a permit, so no more tasks are in
                // flight than the semaphore has permits.
                queue.semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final UploadQueue.QueueTask task = queue.tasks.poll();
            // Each task gets its own handler, and the permit acquired above is released only when
            // the task reports onSuccess or onFailure.
            task.execute(new QueueTaskResultHandler(this));
        }
    }

}
