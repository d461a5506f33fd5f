/*
 * Buffers Message objects in memory, highest priority first, and moves them to storage when the
 * queue is full. offer raises a message's priority to at least MIN_PRIORITY. When the queue
 * already holds the configured maximum, offer drains up to that many messages into a list and
 * hands them to QueueStorageService before inserting. The limit is read through getQueueMaxMsgs on
 * every call, so a changed "LOCALQUEUE_MAXMESSAGES" value takes effect at once. The backing
 * PriorityBlockingQueue is unbounded and enforces no limit of its own; instances come only from
 * getInstance.
 */
package com.ctrip.ubt.mobile.queue;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.service.QueueStorageService;
import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public class LocalQueue {

    private static final String LOG_TAG = "UBTMobileAgent-LocalQueue";

    //default priority
    public static final int MIN_PRIORITY = 1;
    public static final int MAX_PRIORITY = 10;

    //default Capacity
    private static final int MAX_CAPACITY = 200;

    private BlockingQueue<Message> queue;

    private LocalQueue() {
        // The configured maximum only sets the initial storage size here; the size checks in offer
        // are what keep the queue near that limit.
        queue = new PriorityBlockingQueue<Message>(getQueueMaxMsgs(), new MsgComparator());
    }

    public static LocalQueue getInstance() {
        return InstanceEnum.LocalQueue.getInstance();
    }

    public boolean offer(Message message) {
        adjustMsgPriority(message);
        if (queue.size() >= getQueueMaxMsgs()) {
            LogCatUtil.i(LOG_TAG, "localQueue overflow,then save to db.");
            List<Message> msgs = new ArrayList<Message>(getQueueMaxMsgs());
            dump(msgs, getQueueMaxMsgs());
            QueueStorageService.getInstance().save(msgs);
        }
        // Reads the limit again and returns false without inserting if the queue is still at or
        // above it after the spill.
        return queue.size() < getQueueMaxMsgs() ? queue.offer(message) : false;
    }

    public boolean offerToDB(List<Message> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return false;
        }
        for (Message msg : msgs) {
            adjustMsgPriority(msg);
        }
        QueueStorageService.getInstance().save(msgs);
        return true;
    }

    public void dump(List<Message> receivedMessage, int maxElements) {
        queue.drainTo(receivedMessage, maxElements);
    }

    public void dump(List<Message> receivedMessage) {
        queue.drainTo(receivedMessage);
    }

    public int size() {
        return queue.size();
    }

    public int remainingCapacity() {
        return queue.remainingCapacity();
    }

    public int getQueueMaxMsgs() {
        int count = MAX_CAPACITY;
        try {
            count = DispatcherContext.getInstance().getConfigInt("LOCALQUEUE_MAXMESSAGES", MAX_CAPACITY);
        }catch (Exception e){
            LogCatUtil.e(LOG_TAG,"QUEUE_MAX_MESSAGES config info cannot got.");
        }

        return count;
    }

    /**
     * Only low values are raised: priority 0 becomes 1, while 15 stays 15 because no upper bound
     * is applied.
     */
    private void adjustMsgPriority(Message msg) {
        msg.setPriority(msg.getPriority() >= MIN_PRIORITY ? msg.getPriority() : MIN_PRIORITY);
    }

    private enum InstanceEnum {
        LocalQueue(new LocalQueue());
        private LocalQueue instance = null;

        InstanceEnum(LocalQueue instance) {
            this.instance = instance;
        }

        public LocalQueue getInstance() {
            return instance;
        }
    }

    private class MsgComparator implements Comparator<Message> {
        @Override
        public int compare(Message message, Message message1) {
            // Subtracting the first argument's priority from the second's puts larger priorities
            // at the head, so a priority 10 message is taken before a priority 1 message.
            return message1.getPriority() - message.getPriority();
        }
    }
}
