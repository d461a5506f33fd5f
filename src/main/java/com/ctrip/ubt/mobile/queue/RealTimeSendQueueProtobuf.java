/*
 * Holds SubPack items for real-time sending in a FIFO queue whose capacity is fixed from
 * "REALTIME_QUEUE_SIZE" when the singleton is built. When the queue is full, put hands the whole
 * backlog to Producer.realTimeSendQueueAdd and then inserts. Consumers either take one item or
 * call takeAllSubPackData for a batch. getQueueMaxSize reads the config on every call, so batch
 * sizes can differ from the capacity fixed at construction.
 */
package com.ctrip.ubt.mobile.queue;

import com.ctrip.ubt.mobile.Producer;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.protobuf.Package.SubPack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RealTimeSendQueueProtobuf {
    private static final String LOG_TAG = "UBTMobileAgent-RealTimeSendQueueProtobuf";
    //default Capacity
    private static final int MAX_CAPACITY = 200;

    private BlockingQueue<SubPack> realTimeQueueProtobuf;

    private RealTimeSendQueueProtobuf() {
        // The bound set here lasts for the singleton's lifetime; later config changes do not
        // resize it.
        realTimeQueueProtobuf = new LinkedBlockingQueue<SubPack>(getQueueMaxSize());
    }

    public static RealTimeSendQueueProtobuf getInstance() {
        return InstanceEnum.RealTimeSendQueueProtobuf.getInstance();
    }

    /**
     * 监控埋点数据入队
     *
     * @param subPack
     */
    public void put(SubPack subPack) {
        // When full, up to the limit of queued items are drained and passed on together, so the
        // put below does not have to wait for space.
        if (realTimeQueueProtobuf.size() >= getQueueMaxSize()) {
            LogCatUtil.i(LOG_TAG, "realTimeQueueProtobuf overflow, then save to db.");
            List<SubPack> subPacks = new ArrayList<SubPack>(getQueueMaxSize());
            dump(subPacks, getQueueMaxSize());
            Producer.getInstance().realTimeSendQueueAdd(subPacks);
        }

        try {
            // Blocks if the queue has filled again, for example through another producer thread;
            // on interrupt the item is dropped and only logged.
            realTimeQueueProtobuf.put(subPack);
        } catch (InterruptedException ex) {
            LogCatUtil.e(LOG_TAG, "realTimeQueueProtobuf put subpack exception.");
        }
    }

    /**
     * 取出
     *
     * @return
     */
    public SubPack take() {
        // Callers get this empty SubPack if the wait is interrupted, so this method never returns
        // null.
        SubPack result = new SubPack.Builder().build();
        try {
            result = realTimeQueueProtobuf.take();
        } catch (InterruptedException e) {
            LogCatUtil.e(LOG_TAG, "realTimeQueueProtobuf take subpack exception.");
        }

        return result;
    }

    /**
     * 取出所有子包数据
     * @return
     */
    public List<SubPack> takeAllSubPackData() {
        List<SubPack> list = new ArrayList<SubPack>(getQueueMaxSize());
        try {
            // Waits for the first item so a returned batch is never empty; an interrupt returns
            // null instead.
            list.add(realTimeQueueProtobuf.take());
        } catch (InterruptedException e) {
            LogCatUtil.e(LOG_TAG, "realTimeQueueProtobuf takeAllSubPackData exception.");
            return null;
        }
        // Adds up to limit minus one more items without waiting: with a limit of 200 and 50
        // queued, one is taken and 49 are drained, and the list holds 50.
        realTimeQueueProtobuf.drainTo(list, getQueueMaxSize() - 1);
        return list;
    }

    /**
     * 取出埋点数据
     *
     * @param receivedSubPackData
     * @param maxElements
     */
    public void dump(List<SubPack> receivedSubPackData, int maxElements) {
        realTimeQueueProtobuf.drainTo(receivedSubPackData, maxElements);
    }

    public int size() {
        return realTimeQueueProtobuf.size();
    }

    public int remainingCapacity() {
        return realTimeQueueProtobuf.remainingCapacity();
    }

    public int getQueueMaxSize() {
        int count = MAX_CAPACITY;
        try {
            count = DispatcherContext.getInstance().getConfigInt("REALTIME_QUEUE_SIZE", MAX_CAPACITY);
        } catch (Throwable e) {
            LogCatUtil.e(LOG_TAG, "REALTIME_QUEUE_SIZE config info cannot got.");
        }

        return count;
    }

    private enum InstanceEnum {
        RealTimeSendQueueProtobuf(new RealTimeSendQueueProtobuf());
        private RealTimeSendQueueProtobuf instance = null;

        InstanceEnum(RealTimeSendQueueProtobuf instance) {
            this.instance = instance;
        }

        public RealTimeSendQueueProtobuf getInstance() {
            return instance;
        }
    }
}
