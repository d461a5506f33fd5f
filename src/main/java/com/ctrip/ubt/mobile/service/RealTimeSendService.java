/*
 * Runs a loop that drains batches of real-time subpacks from a shared queue and sends each
 * non-empty batch either over the protobuf path or over HTTP, as the dispatcher context decides.
 * On the protobuf path, subpacks are first merged by their Common key into realTimeSendCache, then
 * rebuilt into one Package holding one SubPack per key. The cache is instance state reused across
 * batches, so packageSubPackData must run before packageData for each batch.
 */
package com.ctrip.ubt.mobile.service;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.ProtobufToUBTData;
import com.ctrip.ubt.mobile.queue.RealTimeSendQueueProtobuf;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.protobuf.Common;
import com.ctrip.ubt.protobuf.Monitor;
import com.ctrip.ubt.protobuf.Package;
import com.ctrip.ubt.protobuf.Package.SubPack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RealTimeSendService implements Runnable {
    private static final String LOG_TAG = "UBTMobileAgent-RealTimeSendService";
    private Map<Common,List<Monitor>> realTimeSendCache = new ConcurrentHashMap<>();
    private List<Package.SubPack> willSendQueue = new ArrayList<>(RealTimeSendQueueProtobuf.getInstance().getQueueMaxSize());

    @Override
    public void run() {
        try {
            while (true){
                willSendQueue.clear();
                willSendQueue = RealTimeSendQueueProtobuf.getInstance().takeAllSubPackData();
                if(!willSendQueue.isEmpty()){
                    // A false result from switchTcpToHttp selects the protobuf path.
                    if(!DispatcherContext.getInstance().switchTcpToHttp()){
                        packageSubPackData(willSendQueue);
                        SendDataState sendDataState = new SendDataState();
                        sendDataState.realTimeSendProtobufCachedata(packageData(realTimeSendCache), willSendQueue);
                    }else{
                        HTTPSendData httpSendData = new HTTPSendData();
                        // The HTTP path skips the merge and converts the raw subpack list
                        // directly.
                        httpSendData.realTimeSendCacheData(ProtobufToUBTData.monitorSubPackListToUBTMonitorCache(willSendQueue), willSendQueue);
                    }
                }
            }
        }catch (Throwable e){
            // Any Throwable ends the loop, so after logging, this run returns and no further
            // batches are sent.
            LogCatUtil.e(LOG_TAG, e.getMessage(), e);
        }
    }

    public void packageSubPackData(List<Package.SubPack> queue){
        // Cleared so that the package built next holds only this batch.
        realTimeSendCache.clear();
        for(int i = 0; i < queue.size(); i++){
            Package.SubPack subPack = queue.get(i);
            // For subpacks with commons A, B, A, the entry for A gets the monitors of the first
            // and third subpacks in that order, and B gets those of the second.
            List<Monitor> monitorList = realTimeSendCache.get(subPack.common);
            if(monitorList == null){
                monitorList = new ArrayList<>();
                realTimeSendCache.put(subPack.common, monitorList);
            }
            monitorList.addAll(subPack.monitor);
        }
    }

    public Package packageData(Map<Common,List<Monitor>> tempCache){
        Package.Builder packageBuilder = new Package.Builder();
        List<SubPack> packList = new ArrayList<>();
        // SubPacks follow the map's iteration order, not the order of the input.
        for(Common common : tempCache.keySet()){
            List<Monitor> tempList = tempCache.get(common);
            SubPack.Builder pack = new SubPack.Builder();
            pack.common(common);
            pack.monitor(tempList);
            packList.add(pack.build());
        }
        packageBuilder.part(packList);
        return packageBuilder.build();
    }
}
