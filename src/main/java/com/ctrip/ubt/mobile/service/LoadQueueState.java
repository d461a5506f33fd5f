/*
 * One step of the dispatcher state loop: it waits one dispatch period, then makes sure
 * DispatcherContext holds messages to send. If messages are already held, more are loaded only
 * while their protobuf encoding is smaller than a twentieth of PROTOBUF_PACK_MAX_SIZE, and it
 * moves on to Send_Data. If none are held and loading returns false, it returns Load_Queue so this
 * step runs again.
 */
package com.ctrip.ubt.mobile.service;

import com.ctrip.ubt.mobile.common.Constant;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.IState;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.TimeUtil;
import com.ctrip.ubt.protobuf.Package;
import com.ctrip.ubt.protobuf.Package.SubPack;

import java.util.ArrayList;
import java.util.List;

public class LoadQueueState implements IState {
    private static final String LOG_TAG="UBTMobileAgent-LoadQueueState";

    @Override
    public int process() {
        LogCatUtil.d(LOG_TAG, "start load data");
        TimeUtil.safeSleep(DispatcherContext.getInstance().getDispathPeriod());
        if (!DispatcherContext.getInstance().hasNoData()) {
            Package.Builder builder = new Package.Builder();
            builder.part(convertMessageToSubPackList(DispatcherContext.getInstance().getMessageList()));
            byte[] packData = builder.build().toByteArray();
            if (packData.length < Constant.PROTOBUF_PACK_MAX_SIZE / 20) {
                DispatcherContext.getInstance().loadMessageList();
            }
        } else if (!DispatcherContext.getInstance().loadMessageList()) {
            return Constant.Load_Queue;
        }
        return Constant.Send_Data;
    }

    /**
     * Returns null, not an empty list, for a null or empty input; SubPacks keep the message order.
     */
    public List<SubPack> convertMessageToSubPackList(List<Message> list) {
        List<SubPack> subPackList = null;
        if (list != null && !list.isEmpty()) {
            subPackList = new ArrayList<>();
            for (Message m : list) {
                subPackList.add(m.getSubPack());
            }
        }
        return subPackList;
    }
}
