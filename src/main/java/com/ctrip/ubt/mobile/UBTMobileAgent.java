/*
 * Implements the tracking agent as one process-wide instance. Public calls for actions, metrics,
 * monitors, traces, page views and hybrid web logs are validated and throttled by checkEvent, then
 * built into protobuf records wrapped in a SubPack. Each record gets a file-locked sequence
 * number, a session id from getAndUpdateSID and the current page-view id, and
 * fillCommonDataToProtobuf then adds app id, vid, client code, device meta and global variables.
 * addToProtobufSend routes the pack by priority: 99 is sent at once, anything else goes through
 * the Producer queue or database. init must run first, and session id, page-view id and last
 * action time are mirrored into config so they outlive restarts and secondary processes can read
 * them.
 */
package com.ctrip.ubt.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.ubt.mobile.common.DeltaMetricModel;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.common.ProtobufToUBTData;
import com.ctrip.ubt.mobile.common.UBTObject;
import com.ctrip.ubt.mobile.metric.CDNCheck;
import com.ctrip.ubt.mobile.metric.ErrorCollection;
import com.ctrip.ubt.mobile.metric.LoadTimeMetric;
import com.ctrip.ubt.mobile.metric.SystemInfoMetric;
import com.ctrip.ubt.mobile.queue.LocalQueue;
import com.ctrip.ubt.mobile.queue.RealTimeSendQueueProtobuf;
import com.ctrip.ubt.mobile.service.HTTPSendData;
import com.ctrip.ubt.mobile.service.QueueStorageService;
import com.ctrip.ubt.mobile.service.RealTimeSendService;
import com.ctrip.ubt.mobile.service.SendDataState;
import com.ctrip.ubt.mobile.util.ConnectionIPByPing;
import com.ctrip.ubt.mobile.util.HttpDownUtil;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.MsgSequenceNumFile;
import com.ctrip.ubt.mobile.util.NetworkUtil;
import com.ctrip.ubt.mobile.util.TypeConvertUtil;
import com.ctrip.ubt.mobile.util.UUIDUtil;
import com.ctrip.ubt.protobuf.Common;
import com.ctrip.ubt.protobuf.Hybrid;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import com.ctrip.ubt.protobuf.Monitor;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.PageView;
import com.ctrip.ubt.protobuf.UserAction;
import com.ctrip.ubt.protobuf.UserMetric;
import com.ctrip.ubt.protobuf.UserTrace;

import java.io.File;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** 埋点SDK 接口实现类
 * */
public class UBTMobileAgent implements UBTAgent {
    /**
     * Registered in init for connectivity broadcasts and unregistered in appTerminated, so it
     * lives for the whole tracked session of the main process.
     */
    private BroadcastReceiver networkChangeReceiver = new NetworkStatusReceiver();
    private String appID;
    private String clientCode;
    /**
     * Three independent counter files: ordinary records, monitor records and hybrid records each
     * keep their own sequence, so one kind never leaves gaps in another.
     */
    private MsgSequenceNumFile msgSequenceNumFile;
    private MsgSequenceNumFile monitorSequenceNumFile;
    private MsgSequenceNumFile hybridSequenceNumFile;
    /**
     * Volatile because the network receiver reads it on the broadcast thread; it is set once by
     * the first init call.
     */
    volatile boolean runInMainProcess;
    private Environment currentEnv;
    /**
     * Enum holder for the single instance: the JVM builds the enum constant once, when the enum
     * class is first initialised, so getInstance needs no locking.
     */
    private enum InstanceEnum {
        UBTMobileAgent(new UBTMobileAgent());
        private UBTMobileAgent instance = null;
        InstanceEnum(UBTMobileAgent u) {
            this.instance = u;
        }
    }

    /**
     * Static nested class, so it reaches the agent through getInstance rather than an outer
     * reference.
     */
    private static class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the main process refreshes the ping-based server IP list, and only when a
                // network is actually connected.
                if(getInstance().runInMainProcess) {
                    if (NetworkUtil.isNetworkConnected(context)) {
                        ConnectionIPByPing.getInstance().refreshIPByPing();
                    }
                }

                String netType = SystemInfoMetric.getNetType(context);
                // Updating meta here changes the "access" agent entry in every pack built
                // afterwards, because fillCommonDataToProtobuf copies meta on each call.
                getInstance().meta.put("access", netType);
                LogCatUtil.i(DispatcherTag, "networkChangeReceiver on receive, network change to:" + netType);
            } catch (Throwable t) {
                LogCatUtil.e(DispatcherTag, t.getMessage(), t);
            }
        }
    }

    public static UBTMobileAgent getInstance(){
        return InstanceEnum.UBTMobileAgent.instance;
    }

    private UBTMobileAgent(){

    }
    /**
     * Visitor id, created or loaded by UUIDUtil in initBaseParameter; null until init has run.
     */
    public String vid;
    /**
     * Session id counter, seeded from the persisted UBT_SID and advanced by getAndUpdateSID when a
     * session expires.
     */
    private AtomicInteger sid;
    /**
     * Page id of the latest page view or hybrid page; stays "undefine" until the first page is
     * started, and every record takes its page field from here.
     */
    private volatile String prevPageID = "undefine";
    /**
     * Page-view id counter; -1 means no page has been viewed yet. Page-view and hybrid page calls
     * increment it and write it back to UBT_PVID.
     */
    private AtomicInteger prevPageViewID = new AtomicInteger(-1);
    /**
     * Last event type seen by checkEvent, used to count consecutive repeats of the same type.
     */
    private volatile String prevEventType = "";
    private AtomicLong maxRepeatStat = new AtomicLong(0);//最大重复事件，超过阈值需过滤
    private AtomicLong maxPerSecondStat = new AtomicLong(0);//最大同秒事件，超过阈值需过滤
    /**
     * Epoch second that the per-second counter belongs to; when the clock moves past it,
     * checkEvent resets both counters.
     */
    private long currentStatSecond = System.currentTimeMillis() / 1000;//当前统计秒
    /**
     * Time in milliseconds of the last tracked call, compared against SESSION_EXPIRY to decide
     * whether a new session starts.
     */
    volatile long lastActionTime;
    /**
     * Global variables from setGlobalVars, added as custvars to every pack built with fillEnv set.
     */
    private Map<String, Object> envMap = new HashMap<>();
    /**
     * Device and system information shown as agent entries on every pack; filled in addMeta and
     * its "access" key updated on network changes.
     */
    Map<String, String> meta = new HashMap<>();
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private static final String DispatcherTag = "UBTMobileAgent";
    /**
     * True while the current page came from the hybrid web layer; startPageView clears it and the
     * hybrid methods set it.
     */
    private AtomicBoolean isHybridPageView = new AtomicBoolean(false);
    /**
     * Page that was current before the latest hybrid page, reported as "prevpage" by
     * getCurrentPage in hybrid mode.
     */
    private String hybridPrevPageID = "";
    /**
     * Holds the last sent page-view pack so its duration can be measured later. Only sendCurrentPV
     * pushes and only sendPVDurationMetric pops, and each startPageView pops before it pushes, so
     * at most one entry is ever held.
     */
    private Stack<SubPack> pvUBTDataHolder =new Stack<>();
    /**
     * One worker thread, so realtime sends run one at a time in the order they were submitted.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Extra attributes merged into the tags of the next page duration metric and cleared once
     * used.
     */
    private Map<String, Object> preAttrMap = new HashMap<>();

    /**
     * Returns whether an event may be recorded. It refuses everything until the dispatcher context
     * is ready or while the server disables collection, then applies a consecutive-repeat limit
     * and a per-second limit, both read from config. Loss counters are reported through
     * sendMonitorMetric, which does not pass through this method again.
     */
    private boolean checkEvent(String eventType){
        boolean res = false;
        if(!DispatcherContext.getInstance().contextInitHasComplete() || DispatcherContext.getInstance().addEventDisabled()){
            LogCatUtil.d(DispatcherTag, "Context Init not Complete or Server Set UBT-SDK DISABLED...");
            return res;
        }

        //重复事件，超过阈值需过滤
        if(this.prevEventType == null){
            res = true;
            this.prevEventType = eventType;
            maxRepeatStat.getAndSet(1);
        }else{
            // Comparison ignores case, so "M_ACTION" and "m_action" count as the same repeated
            // type.
            if(prevEventType.equalsIgnoreCase(eventType)) {
                //重复次数达到阈值，需过滤
                long maxRepeatThreshold = DispatcherContext.getInstance().getConfigLong("EVENT_THRESHOLD_MAXREPEAT", 200);
                // Example with the default 200: a new type sets the count to 1, its k-th
                // consecutive call reaches k, so calls 1 to 200 are accepted and the 201st is
                // refused.
                long maxRepeatCurrent = maxRepeatStat.incrementAndGet();
                if (maxRepeatCurrent > maxRepeatThreshold) {
                    //如果超过阈值，只需要上报一次监控指标，否则重复Metric会导致大批量监控日志
                    if(maxRepeatCurrent <= maxRepeatThreshold + 50){
                        this.sendMonitorMetric("fx.ubt.mobile.dataloss", MsgLoseMetric.Repeat_Num.incrementAndGet(), MsgLoseMetric.RepeatMetricTag);
                    }
                } else {
                    res = true;
                }
            }else{
                // A different type starts a new run and is accepted, with the repeat count
                // restarting at 1.
                res = true;
                this.prevEventType = eventType;
                maxRepeatStat.getAndSet(1);
            }
        }

        //每秒事件，超过阈值需过滤
        long c = System.currentTimeMillis() / 1000;
        // The first call in a new second is always accepted, even if the repeat check above
        // refused it, and both counters start over for that second.
        if(c > currentStatSecond){
            res = true;
            currentStatSecond = c;
            maxPerSecondStat.getAndSet(0);
            maxRepeatStat.getAndSet(1);
            return res;
        }
        long maxPerSecondThreshold = DispatcherContext.getInstance().getConfigLong("EVENT_THRESHOLD_MAXPERSECOND", 100);
        // The first call of a second is not counted, so with the default 100 the next 100 calls
        // count 1 to 100 and the 102nd call in the same second is the first refused.
        long maxPerSecondCurrent = maxPerSecondStat.incrementAndGet();

        if(maxPerSecondCurrent > maxPerSecondThreshold){
            res = false;
            //如果超过阈值，只需要上报一次监控指标，否则重复Metric会导致大批量监控日志
            if(maxPerSecondCurrent <= maxPerSecondThreshold + 50){
                this.sendMonitorMetric("fx.ubt.mobile.dataloss", MsgLoseMetric.MaxPerSec_Num.incrementAndGet(), MsgLoseMetric.MaxPerSecMetricTag);
            }
        }
        if(!res){
            LogCatUtil.w(DispatcherTag, "用户操作频率达到的限流配置");
        }
        return res;
    }

    @Override
    public void init(Context context, final String appID, String clientCode,final boolean runInProcess,final Environment env) {
        // Only the first call performs setup; later calls just replace the client code and return.
        if(!initialized.compareAndSet(false, true)){
            this.clientCode = clientCode;
            return;
        }
        this.appID = appID;
        this.clientCode = clientCode;
        this.runInMainProcess = runInProcess;
        currentEnv = env;
        try {
            // The initializer comes before initBaseParameter, which reads persisted UBT_SID,
            // UBT_PVID and UBT_LAST_ACTIONTIME through DispatcherContext.
            UBTInitiator.getInstance().initializeUBT(context, runInProcess, env);
            initBaseParameter(context);
            ConnectionIPByPing.getInstance().getConfigServerIPList();

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver keeps meta "access" current; appTerminated unregisters it in the main
            // process.
            context.registerReceiver(networkChangeReceiver, filter);
            //启动实时发送队列的发送线程
            new Thread(new RealTimeSendService()).start();
        } catch (Throwable t) {
            // A failure is only logged; initialized stays true, so later init calls do not retry
            // the setup.
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }

    /**
     * Opens the three sequence files under the app files directory, restores session state from
     * config and loads device meta. The main process also starts a background thread for random
     * seed generation, CDN checking (only when connected) and load-time metrics.
     */
    private void initBaseParameter(Context context){
        msgSequenceNumFile = new MsgSequenceNumFile(context.getFilesDir().getPath() +File.separator +"msg_sequence_num_file");
        monitorSequenceNumFile = new MsgSequenceNumFile(context.getFilesDir().getPath() +File.separator +"monitor_sequence_num_file");
        hybridSequenceNumFile = new MsgSequenceNumFile(context.getFilesDir().getPath() +File.separator +"hybrid_sequence_num_file");
        TrafficStatsMetric.remarkInitialTraffic(context.getApplicationContext(), this.appID);
        MsgLoseMetric.initTag(appID, "2.2");
        // The vid is generated once and saved, so the same visitor id is reused across launches;
        // isRunInMainProcess is passed to the generator.
        vid = UUIDUtil.generateAndSaveUUID(context.getApplicationContext(), isRunInMainProcess());
        this.sid = new AtomicInteger(DispatcherContext.getInstance().getConfigInt("UBT_SID", 0));
        this.prevPageViewID = new AtomicInteger(DispatcherContext.getInstance().getConfigInt("UBT_PVID", -1));
        // Restoring the last action time lets session expiry span an app restart; 0 makes the
        // first call start a new session.
        this.lastActionTime = DispatcherContext.getInstance().getConfigLong("UBT_LAST_ACTIONTIME", 0);
        addMeta(context);

        //主进程中异步初始化CDN检测、加载时长等
        if (runInMainProcess) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DispatcherContext.getInstance().genUBTRandom();
                    if (NetworkUtil.isNetworkConnected(context)) {
                        CDNCheck.getInstance().init(context);
                    }
                    LoadTimeMetric.getInstance().init(context, lastActionTime);
                }
            }).start();
        }
    }

    private void addMeta(Context context) {
        // Every key of the system info map becomes an agent entry on later packs; keys already in
        // meta are overwritten.
        Map<String, String> sysInfo = SystemInfoMetric.getSystemInfo(context);
        meta.putAll(sysInfo);
    }

    /**
     * 使用当前vid填充公共数据后发送
     * */
    private void addPackProtobuf(SubPack pack, boolean fillEnv, short priorType, String failType, String ubtVersion){
        SubPack ubtData = fillCommonDataToProtobuf(pack, fillEnv, this.vid);
        addToProtobufSend(ubtData, priorType, failType, ubtVersion, false);
    }

    /**
     * 使用指定vid填充公共数据后发送
     * */
    private void addPackProtobuf(SubPack pack, boolean fillEnv, short priorType, String failType, String ubtVersion, final String vid){
        SubPack ubtData = fillCommonDataToProtobuf(pack, fillEnv, vid);
        addToProtobufSend(ubtData, priorType, failType, ubtVersion, false);
    }

    /**
     * Returns a new SubPack that copies the given one and sets its Common part: app id, the given
     * vid, client code, all meta entries, and, when fillEnv is true, all global variables as
     * custvars. Env values go through String.valueOf, so a null value becomes the text "null".
     */
    private SubPack fillCommonDataToProtobuf(SubPack pack, boolean fillEnv, final String vid){
        com.ctrip.ubt.protobuf.Common.Builder commonB = new com.ctrip.ubt.protobuf.Common.Builder();
        commonB.appid(this.appID);
        commonB.vid(vid);
        commonB.cid(this.clientCode);
        List<MapFieldEntry> mapFieldEntries = new ArrayList<>();
        for (String key : meta.keySet()) {
            mapFieldEntries.add(new MapFieldEntry(key, meta.get(key)));
        }
        commonB.agent(mapFieldEntries);

        if(fillEnv){
            List<MapFieldEntry> custvars = new ArrayList<>();
            for(String key : this.envMap.keySet()) {
                custvars.add(new MapFieldEntry(key, String.valueOf(this.envMap.get(key))));
            }
            commonB.custvars(custvars);
        }

        Common commond = commonB.build();
        // The copy builder keeps the pack's records and only replaces the common block; the input
        // pack is left as it was.
        SubPack newPack = new SubPack.Builder(pack).common(commond).build();
        return newPack;
    }


    /**
     * Routes a finished pack. Priority 99 is sent immediately unless the device is offline;
     * monitor packs go to the realtime queue, and others are sent on the executor and stored in
     * the database if that send fails. Any other priority goes to the Producer queue, or straight
     * to the database when insertDB is true; every call in this class passes false.
     */
    private void addToProtobufSend(SubPack pack, short priorType, String failType, String ubtVersion, boolean insertDB){
        // Time-to-live is chosen per record type and travels with the pack wherever it is stored.
        final long maxTTL = DispatcherContext.getInstance().getTTLByType(failType);
        final String ubtVer = ubtVersion;
        if(priorType == 99){
            // Offline realtime data is not dropped: it goes to the ordinary Producer queue with
            // its original priority and TTL.
            if(!NetworkUtil.isNetworkConnected(DispatcherContext.getInstance().getContext())){
                Producer.getInstance().add(failType, priorType, ubtVersion, maxTTL, pack);
                LogCatUtil.w(DispatcherTag, "Network is not available, so save ubtdata to LocalQueue.");
                return;
            }

            // Monitor packs are handed to the queue drained by the RealTimeSendService thread
            // started in init instead of the executor.
            if("m_monitor".equals(failType)){
                RealTimeSendQueueProtobuf.getInstance().put(pack);
                return;
            }

            final SubPack pa = pack;
            final String failTy = failType;
            //策略：直接实时发送。 如果发送失败，则保存到DB。
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A config switch picks the transport: HTTP with the pack converted to the
                        // older UBTData form, or the SendDataState sender that takes the SubPack
                        // directly. Either way a failed send falls back to the database.
                        if (DispatcherContext.getInstance().switchTcpToHttp()) {
                            HTTPSendData sendData = new HTTPSendData();
                            if (!sendData.realTimeSendUBTData(ProtobufToUBTData.subpackToUBTData(pa, failTy))) {
                                addSubPackDataToDB(failTy, ubtVer, pa, priorType, maxTTL);
                            }
                        } else {
                            SendDataState sendDataState = new SendDataState();
                            boolean res = sendDataState.realTimeSendSubPackData(pa);
                            if (!res) {
                                LogCatUtil.w(DispatcherTag, "RealTime Send Trace/Metric fail, then save subpack to DB.");
                                addSubPackDataToDB(failTy, ubtVer, pa, priorType, maxTTL);
                            }
                        }
                    } catch (Exception e) {
                        LogCatUtil.e(DispatcherTag, e.getMessage(), e);
                    }
                }
            });
        }else {
            if(!insertDB){
                Producer.getInstance().add(failType, priorType, ubtVersion, maxTTL, pack);
            } else {
                addSubPackDataToDB(failType, ubtVer, pack, priorType, maxTTL);
            }
        }
    }

    /**
     * Wraps the single pack in a list because Producer.addToDB takes a batch.
     */
    final void addSubPackDataToDB(String failType, String ubtVersion, SubPack subPack, short priorType, long maxTTL){
        List<SubPack> subPackList = new ArrayList<>();
        subPackList.add(subPack);
        Producer.getInstance().addToDB(failType, priorType, ubtVersion, maxTTL, subPackList);

    }

    @Override
    public void sendEvent(String type, String target, String category, Map<String,Object> value) {
        String failType = "m_action";
        try{
            if(type == null || type.trim().length() < 1){
                LogCatUtil.e(DispatcherTag, "无效参数:type为空.Ignore userAction event.");
                this.sendMonitorMetric("fx.ubt.mobile.dataloss", MsgLoseMetric.ERRORArg_Num.incrementAndGet(), MsgLoseMetric.ErrorArgMetricTag);
                return;
            }
            if(!verifyInitialParameter(failType)){
                LogCatUtil.e(DispatcherTag, "Event type:" + type);
                return;
            }
            if(!this.checkEvent(failType)){
                LogCatUtil.w(DispatcherTag, "lose sendEvent data");
                return;
            }
            // A null map becomes empty so the loop below needs no null check; otherwise a copy is
            // iterated.
            if(value == null){
                value = new HashMap<>();
            }else{
                value = new HashMap<>(value);
            }

            short priorType = DispatcherContext.getInstance().getPriorByType(failType, (short) 4);
            // The persisted UBT_PVID, which the page-view methods update, is preferred; -1 means
            // none is stored, and then the in-memory counter is used.
            int tempPid = DispatcherContext.getInstance().getConfigInt("UBT_PVID", -1);
            final int pid = tempPid == -1 ? prevPageViewID.get() : tempPid;

            UserAction.Builder userActionBuilder = new UserAction.Builder();
            userActionBuilder.sequence(createMsgSequenceNum());
            userActionBuilder.ts(System.currentTimeMillis());
            // Reading the session id also advances the session when it has expired, so this call
            // keeps the session alive.
            userActionBuilder.sid((long) getAndUpdateSID());
            userActionBuilder.pvid((long) pid);
            userActionBuilder.page(this.prevPageID);
            userActionBuilder.action_code(type);
            userActionBuilder.target(target);
            userActionBuilder.category(category);
            userActionBuilder.realtime(0);
            List<MapFieldEntry> extra_data = new ArrayList<>();
            Set<String> valueKey = value.keySet();
            for (String key : valueKey) {
                extra_data.add(new MapFieldEntry(key, TypeConvertUtil.objectToString(value.get(key))));
            }
            userActionBuilder.extra_data(extra_data);
            List<UserAction> userActionList = new ArrayList<>();
            userActionList.add(userActionBuilder.build());
            SubPack pack = new SubPack.Builder().action(userActionList).build();
            this.addPackProtobuf(pack, true, priorType, failType, "3");

            LogCatUtil.d(DispatcherTag, Process.myPid() + " invoke sendEvent.");
        } catch (Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }

    @Override
    public void sendMetric(String metricName, Number metricValue, Map<String,String> tags) {
        // Default priority is the configured one for "m_metric", falling back to 3.
        this.sendMetric(metricName, metricValue, tags, DispatcherContext.getInstance().getPriorByType("m_metric", (short) 3));
    }

    @Override
    public void sendMetric(String name, Number value, Map<String, String> tags, short priority) {
        try {
            if (name == null || value == null || name.trim().length() < 1) {
                LogCatUtil.e(DispatcherTag, "无效参数:name,value为空.Ignore sendMetric event.");
                this.sendMonitorMetric("fx.ubt.mobile.dataloss", MsgLoseMetric.ERRORArg_Num.incrementAndGet(), MsgLoseMetric.ErrorArgMetricTag);
                return;
            }
            if (!this.verifyInitialParameter("m_metric")) {
                LogCatUtil.e(DispatcherTag, "Metric name:" + name);
                return;
            }
            if (!this.checkEvent("m_metric")) {
                LogCatUtil.w(DispatcherTag, "lose sendMetric data");
                return;
            }
            short p = this.checkPriority("m_metric", priority);
            // Example: priority 99 gives realtime 1 and the executor send; priority 3 gives
            // realtime 0 and the Producer queue.
            int realtimeInt = p == 99 ? 1 : 0;
            if (tags == null) {
                tags = new HashMap<>();
            } else {
                tags = new HashMap<>(tags);
            }
            int tempPid = DispatcherContext.getInstance().getConfigInt("UBT_PVID", -1);
            final int pid = tempPid == -1 ? prevPageViewID.get() : tempPid;
            UserMetric.Builder userMetricBuilder = new UserMetric.Builder();
            userMetricBuilder.sequence(createMsgSequenceNum());
            userMetricBuilder.ts(System.currentTimeMillis());
            userMetricBuilder.sid((long) getAndUpdateSID());
            userMetricBuilder.pvid((long) pid);
            userMetricBuilder.page(this.prevPageID);
            userMetricBuilder.metric_name(name);
            userMetricBuilder.metric_value(value.doubleValue());
            userMetricBuilder.realtime(realtimeInt);
            List<MapFieldEntry> tagsList = new ArrayList<>();
            Set<String> tagKeys = tags.keySet();
            for (String key : tagKeys) {
                tagsList.add(new MapFieldEntry(key, tags.get(key)));
            }
            userMetricBuilder.tags(tagsList);
            List<UserMetric> userMetricList = new ArrayList<>();
            userMetricList.add(userMetricBuilder.build());
            SubPack pack = new SubPack.Builder().metric(userMetricList).build();
            this.addPackProtobuf(pack, true, p, "m_metric", "3");
            LogCatUtil.d(DispatcherTag, Process.myPid() + " invoke sendMetric."
                    + "name:" + name + " value:" + value + " tag:" + tags + " priority:" + p);
        } catch (Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }

    @Override
    public void trackMonitor(String name, Number value, Map<String, String> tags) {
        String failType = "m_monitor";
        try {
            if(name == null || value == null || name.trim().length() < 1){
                LogCatUtil.e(DispatcherTag, "无效参数:name,value为空.Ignore trackMonitor event.");
                this.sendMonitorMetric("fx.ubt.mobile.dataloss", MsgLoseMetric.ERRORArg_Num.incrementAndGet(), MsgLoseMetric.ErrorArgMetricTag);
                return;
            }

            if(!verifyInitialParameter(failType)){
                LogCatUtil.e(DispatcherTag, "Monitor name:" + name);
                return;
            }

            if(!this.checkEvent(failType)){
                LogCatUtil.w(DispatcherTag, "lose trackMonitor data");
                return;
            }
            short priorType = DispatcherContext.getInstance().getPriorByType(failType, (short) 99);
            if(tags == null){
                tags = new HashMap<>();
            }else{
                tags = new HashMap<>(tags);
            }
            int tempPid = DispatcherContext.getInstance().getConfigInt("UBT_PVID", -1);
            final int pid = tempPid == -1 ? prevPageViewID.get() : tempPid;

            Monitor.Builder monitorBuilder = new Monitor.Builder();
            monitorBuilder.sequence(createMonitorSequenceNum());
            monitorBuilder.ts(System.currentTimeMillis());
            monitorBuilder.sid((long) getAndUpdateSID());
            monitorBuilder.pvid((long) pid);
            monitorBuilder.page(this.prevPageID);
            monitorBuilder.metric_name(name);
            monitorBuilder.metric_value(value.doubleValue());
            // Monitor records are always flagged realtime, whatever priority config returns.
            monitorBuilder.realtime(1);
            List<MapFieldEntry> tagsList = new ArrayList<>();
            Set<String> tagKeys = tags.keySet();
            for(String key : tagKeys) {
                tagsList.add(new MapFieldEntry(key, tags.get(key)));
            }
            monitorBuilder.tags(tagsList);
            List<Monitor> monitorList = new ArrayList<>();
            monitorList.add(monitorBuilder.build());
            SubPack pack = new SubPack.Builder().monitor(monitorList).build();
            this.addPackProtobuf(pack, true, priorType, failType, "1");
            LogCatUtil.d(DispatcherTag, Process.myPid() + " invoke trackMonitor. "
                    + "name:" + name + " value:" + value + " tag:" + tags);
        } catch (Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }

    @Override
    public void trace(String key, Object value){
        // Default priority is the configured one for "m_trace", falling back to 6.
        this.trace(key, value, DispatcherContext.getInstance().getPriorByType("m_trace", (short) 6));
    }
    @Override
    public void trace(String key, Object value, short priority){
        try{
            if(key == null || key.trim().length() < 1){
                LogCatUtil.e(DispatcherTag, "无效参数:key为空.Ignore trace event.");
                this.sendMonitorMetric("fx.ubt.mobile.dataloss", MsgLoseMetric.ERRORArg_Num.incrementAndGet(), MsgLoseMetric.ErrorArgMetricTag);
                return;
            }

            if(!this.verifyInitialParameter("m_trace")){
                LogCatUtil.e(DispatcherTag, "trace key:" + key);
                return;
            }

            if(!this.checkEvent("m_trace")){
                LogCatUtil.w(DispatcherTag, "lose trace data");
                return;
            }

            Map<String, String> kvs = TypeConvertUtil.objectConvertToJson(value);
            short p = this.checkPriority("m_trace", priority);
            int realtime = (p == 99) ? 1 : 0;
            int tempPid = DispatcherContext.getInstance().getConfigInt("UBT_PVID", -1);
            final int pid = tempPid == -1 ? prevPageViewID.get() : tempPid;
            UserTrace.Builder userTraceBuilder = new UserTrace.Builder();
            userTraceBuilder.pvid((long) pid);
            userTraceBuilder.ts(System.currentTimeMillis());
            userTraceBuilder.page(this.prevPageID);
            userTraceBuilder.trace_code(key);
            userTraceBuilder.sequence(createMsgSequenceNum());
            userTraceBuilder.sid((long) getAndUpdateSID());
            userTraceBuilder.realtime(realtime);
            List<MapFieldEntry> extra_data = new ArrayList<>();
            Set<Map.Entry<String, String>> kvsEntrySet = kvs.entrySet();
            for(Map.Entry<String, String> entry : kvsEntrySet) {
                extra_data.add(new MapFieldEntry(entry.getKey(), entry.getValue()));
            }
            userTraceBuilder.extra_data(extra_data);
            List<UserTrace> userTraceList = new ArrayList<>();
            userTraceList.add(userTraceBuilder.build());
            SubPack pack = new SubPack.Builder().trace(userTraceList).build();
            this.addPackProtobuf(pack, true, p, "m_trace", "3");
            LogCatUtil.i(DispatcherTag, Process.myPid() + " invoke trace.");
        }catch(Throwable t){
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }

    @Override
    public UBTObject traceWithCode(String code) {
        UBTObject ubtObject = null;
        try{
            short p = DispatcherContext.getInstance().getPriorByType("m_trace", (short) 6);
            ubtObject = new UBTObject(code, p);
        }catch(Throwable t){
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }

        return ubtObject;
    }

    /** p小于1时根据type从配置中获取默认优先级
     * */
    private short checkPriority(String type, short p){
        //priority <= 0 ,采用监控配置的优先级策略
        if(p < 1){
            p = DispatcherContext.getInstance().getPriorByType(type);
        }
        return p;
    }

    @Override
    public void setGlobalVars(Map<String, Object> maps) {
        try {
            if (maps == null || maps.isEmpty()){
                return;
            }
            for(Map.Entry<String, Object> one : maps.entrySet()) {
                if (TextUtils.isEmpty(one.getKey())) {
                    continue;
                }
                this.envMap.put(one.getKey(), one.getValue());
            }
        } catch (Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }

    @Override
    public int startPageView(String pageID){
        // Starts a page view with no extra attributes.
        return this.startPageView(pageID, null);
    }

    @Override
    public int startPageView(String pageID, Map<String, Object> attr) {
        try {
            if (pageID == null || pageID.trim().length() < 1) {
                LogCatUtil.e(DispatcherTag, "pageID为空,忽略 m_pv");
                this.sendMonitorMetric("fx.ubt.mobile.dataloss", MsgLoseMetric.ERRORArg_Num.incrementAndGet(), MsgLoseMetric.ErrorArgMetricTag);
                return this.prevPageViewID.get();
            }

            if(!isRunInMainProcess()) {
                LogCatUtil.w(DispatcherTag, "pageView只能主进程进行调用...");
                return this.prevPageViewID.get();
            }

            if(!DispatcherContext.getInstance().contextInitHasComplete()){
                LogCatUtil.e(DispatcherTag, "未调用初始化方法,忽略 m_pv" + " pageID:" + pageID);
                return this.prevPageViewID.get();
            }
            // Leaves hybrid mode, so getCurrentPage reads page data from the held page-view pack
            // again.
            this.isHybridPageView.compareAndSet(true, false);
            sendPVDurationMetric();
            sendCurrentPV(pageID, attr);

            LogCatUtil.i(DispatcherTag, Process.myPid() + " invoke pageView.");
        } catch (Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
        return this.prevPageViewID.get();
    }

    @Deprecated
    @Override
    public void appendCurrentPVAttributes(Map<String, Object> attr) {
        try{
            if(attr != null && !attr.isEmpty()){
                // Attributes accumulate until the next page duration metric consumes and clears
                // them.
                preAttrMap.putAll(attr);
            }
        } catch(Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }

    /**
     * Builds and sends the page-view record. It uses the throttling check but not the init check,
     * which startPageView has already done. On success the page id, the held pack and the
     * persisted UBT_PVID all move to the new page.
     */
    private void sendCurrentPV(final String pageID, Map<String, Object> value){
        String failType = "m_pv";
        if(!checkEvent(failType)){
            return;
        }
        try {
            if (value == null) {
                value = new HashMap<>();
            }else{
                value = new HashMap<>(value);
            }
            // Example: with the counter at 5 the new record gets pvid 6 and prevpvid 5.
            final int lastPvid = this.prevPageViewID.get();//上一次的pageviewid
            PageView.Builder pvBuilder = new PageView.Builder();
            pvBuilder.ts(System.currentTimeMillis());
            pvBuilder.sid((long) getAndUpdateSID());
            pvBuilder.page(pageID);
            pvBuilder.pvid((long) this.prevPageViewID.incrementAndGet());
            pvBuilder.prevpvid((long) lastPvid);
            // prevPageID still holds the old page here because it is reassigned only after the
            // record is built.
            pvBuilder.prevpage(this.prevPageID);
            pvBuilder.realtime(0);
            pvBuilder.sequence(createMsgSequenceNum());
            pvBuilder.duration(0L);
            List<MapFieldEntry> extra_data = new ArrayList<>();
            Set<String> valueKey = value.keySet();
            for (String key : valueKey) {
                extra_data.add(new MapFieldEntry(key, TypeConvertUtil.objectToString(value.get(key))));
            }
            pvBuilder.extra_data(extra_data);
            List<PageView> pvList = new ArrayList<>();
            pvList.add(pvBuilder.build());
            SubPack pack = new SubPack.Builder().pv(pvList).build();
            // Common data is filled here instead of in addPackProtobuf because the same complete
            // pack is both kept for the duration metric and sent.
            SubPack ubtData = fillCommonDataToProtobuf(pack, true, this.vid);

            //记录当前pv并发送
            this.prevPageID = pageID;
            pvUBTDataHolder.push(ubtData);
            // Page views default to priority 10 and are sent as version "2".
            addToProtobufSend(ubtData, DispatcherContext.getInstance().getPriorByType("m_pv", (short) 10), failType, "2", false);
            //更新配置中的PVID
            DispatcherContext.getInstance().updateConfig("UBT_PVID", String.valueOf(this.prevPageViewID.get()));
        } catch(Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage());
        }
    }

    @Override
    public void initDeltaMetric(String metricName, double initValue) {
        try {
            // Math.abs exceeds Double.MAX_VALUE only for infinite values, so only those are
            // rejected as overflow.
            if (TextUtils.isEmpty(metricName) || (Math.abs(initValue) > Double.MAX_VALUE)) {
                LogCatUtil.e(DispatcherTag, "metricName为空或者initValue值溢出,忽略 initDeltaMetric");
                this.sendMonitorMetric("fx.ubt.mobile.dataloss", MsgLoseMetric.ERRORArg_Num.incrementAndGet(), MsgLoseMetric.ErrorArgMetricTag);
                return;
            }

            DeltaMetricModel.initOrUpdateDeltaMetric(metricName, initValue);
            LogCatUtil.d(DispatcherTag, Process.myPid() + " invoke initDeltaMetric.");
        } catch (Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }

    @Override
    public void sendDeltaMetric(String metricName, double curValue, Map<String, String> tags) {
        try {
            if (TextUtils.isEmpty(metricName) || (Math.abs(curValue) > Double.MAX_VALUE)) {
                LogCatUtil.e(DispatcherTag, "metricName为空或者curValue值溢出,忽略 sendDeltaMetric");
                this.sendMonitorMetric("fx.ubt.mobile.dataloss", MsgLoseMetric.ERRORArg_Num.incrementAndGet(), MsgLoseMetric.ErrorArgMetricTag);
                return;
            }

            if (!this.checkEvent("m_metric")) {
                return;
            }

            double deltaValue = DeltaMetricModel.initOrUpdateDeltaMetric(metricName, curValue);
            //差值溢出不需要发送
            if (Math.abs(deltaValue) > Double.MAX_VALUE) {
                LogCatUtil.e(DispatcherTag, "sendDeltaMetric deltaValue值溢出,忽略 sendDeltaMetric");
                this.sendMonitorMetric("fx.ubt.mobile.dataloss", MsgLoseMetric.ERRORArg_Num.incrementAndGet(), MsgLoseMetric.ErrorArgMetricTag);
                return;
            }

            this.addMetricEvent(metricName, deltaValue, tags);
            LogCatUtil.d(DispatcherTag, Process.myPid() + " invoke sendDeltaMetric.");
        } catch (Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }


    @Override
    public void appTerminated() {
        try {
            LogCatUtil.d(DispatcherTag, Process.myPid() + " invoke appTerminated.");
            ErrorCollection.getInstance().sendErrorMetric();
            ArrayList<Message> queueArr = new ArrayList<Message>(LocalQueue.getInstance().getQueueMaxMsgs());
            LocalQueue.getInstance().dump(queueArr);
            QueueStorageService.getInstance().save(queueArr);

            if (isRunInMainProcess()) {
                this.updateSessionInfo();
                this.sendPVDurationMetric();
                TrafficStatsMetric.sendMetric(appID, sid.get(), clientCode, prevPageViewID.get(), prevPageID, vid, meta);
                Dispatcher.getInstance().stop();
                QueueStorageService.getInstance().closeDB();
                msgSequenceNumFile.close();
                monitorSequenceNumFile.close();
                hybridSequenceNumFile.close();
                DispatcherContext.getInstance().getContext().unregisterReceiver(networkChangeReceiver);
            }
        } catch (Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }

    public boolean isRunInMainProcess(){
        return this.runInMainProcess;
    }

    /**
     * Returns the session id to stamp on a record. A secondary process uses the persisted UBT_SID,
     * or its own counter when that is 0. The main process starts a new session when the last
     * action is older than SESSION_EXPIRY and always moves lastActionTime to now.
     */
    private int getAndUpdateSID(){
        int pid;
        if(!isRunInMainProcess()){
            pid = DispatcherContext.getInstance().getConfigInt("UBT_SID", 0);
            pid = pid == 0 ? this.sid.get() : pid;
        }else{
            // Example with the default 1,800,000 ms: a call 1,800,001 ms after the last action
            // increments the session id and persists it together with the new action time.
            if(this.sessionExpired()){
                this.lastActionTime = System.currentTimeMillis();
                this.sid.incrementAndGet();
                this.updateSessionInfo();
            }else{
                // An ongoing session only updates the time in memory; it is written to config when
                // a session starts or in appTerminated.
                this.lastActionTime = System.currentTimeMillis();
            }
            pid = this.sid.get();
        }
        return pid;
    }

    /**
     * Writes the session id and last action time together so a restart sees a matching pair.
     */
    private void updateSessionInfo(){
        Map<String, String> configInfo = new HashMap<>(8);
        configInfo.put("UBT_SID", String.valueOf(this.sid.get()));
        configInfo.put("UBT_LAST_ACTIONTIME", String.valueOf(this.lastActionTime));
        DispatcherContext.getInstance().updateConfig(configInfo);
    }

    private boolean sessionExpired(){
        // Example: after a fresh install lastActionTime is 0, so the first call counts as expired
        // and moves the session id from its stored value, 0 by default, to 1.
        int expireTime = DispatcherContext.getInstance().getConfigInt("SESSION_EXPIRY", 1800000);
        if(System.currentTimeMillis() - this.lastActionTime > expireTime){
            return true;
        }
        return false;
    }

    /**校验是否已完成初始化
     * */
    private boolean verifyInitialParameter(String type){
        // Checks only that context setup is complete, unlike checkEvent, which also looks at the
        // disabled flag and rate limits.
        boolean res = true;
        if(!DispatcherContext.getInstance().contextInitHasComplete()){
            res = false;
            LogCatUtil.e(DispatcherTag, "未调用初始化方法,忽略 " + type);
        }
        return res;
    }

    /**
     * Pops the held page-view pack and sends its on-screen time as the "fx.ubt.mobile.pv.duration"
     * metric, tagged with the page code plus any attributes appended since. Example: a page record
     * stamped at 1,000 ms and closed at 6,500 ms reports 5,500. With nothing held nothing is sent,
     * and the metric goes through sendMetric and so is subject to throttling.
     */
    private void sendPVDurationMetric(){
        try {
            if(!this.pvUBTDataHolder.isEmpty()) {
                long closeTime = System.currentTimeMillis();
                SubPack pack = this.pvUBTDataHolder.pop();
                if(pack.pv.size() >= 1){
                    Map<String, String> tags = new HashMap<>();
                    PageView pv= (new SubPack.Builder(pack)).pv.get(0);
                    tags.put("pagecode", pv.page);
                    long duration = closeTime - pv.ts;
                    if(preAttrMap.size() > 0){
                        tags.putAll(TypeConvertUtil.hashMapConvert(preAttrMap));
                        preAttrMap.clear();
                    }
                    this.sendMetric("fx.ubt.mobile.pv.duration", duration, tags);
                }
            }
        }catch(Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage());
        }
    }

    /**
     * Sends an internal metric, such as data-loss counters, straight to addMetricEvent. Skipping
     * checkEvent means these counters are not throttled and checkEvent can call this method
     * without calling itself again.
     */
    private void sendMonitorMetric(String metricName, double value, Map<String,String> tags) {
        try{
            if(metricName == null || metricName.trim().length() < 1){
                LogCatUtil.e(DispatcherTag, "无效参数:name为空.Ignore sendMonitorMetric event.");
                return;
            }

            this.addMetricEvent(metricName, value, tags);

            LogCatUtil.i(DispatcherTag, Process.myPid() + " invoke sendMonitorMetric.");
        } catch (Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage(), t);
        }
    }

    /**
     * Builds and sends a metric in one of two modes. Without all of sid, pvid, page and vid in the
     * tags it uses the agent's own page, page-view id, vid, global variables and a new sequence
     * number. With all four, those tag values are stamped on the record and its pack, global
     * variables are left out, and no sequence number is set.
     */
    private void addMetricEvent(String metricName, double value, Map<String, String> tags) {
        String failType = "m_metric";
        final short priorType = DispatcherContext.getInstance().getPriorByType(failType, (short) 3);

        //本地自主上报的metric携带同VID数据
        if(isNativeDeltaMetric(tags)) {
            int tempPid = DispatcherContext.getInstance().getConfigInt("UBT_PVID", -1);
            final int pid = tempPid == -1 ? prevPageViewID.get() : tempPid;
            final String page = this.prevPageID;

            UserMetric metric = this.genMetricBodyData(pid, page, metricName, value, tags);
            UserMetric newMetric = new UserMetric.Builder(metric).sequence(createMsgSequenceNum()).build();

            final UserMetric newMetricF = newMetric;
            List<UserMetric> userMetricList = new ArrayList<>();
            userMetricList.add(newMetricF);
            SubPack pack = new SubPack.Builder().metric(userMetricList).build();
            this.addPackProtobuf(pack, true, priorType, "m_metric", "3");

        } else { //外部Delta metric 自行携带vid，sdk需保证先后者在同一个包

            // These values are parsed from the tags; a non-numeric pvid or sid throws and the
            // caller's handler drops the metric.
            int pid = TextUtils.isEmpty(tags.get("pvid")) ? -1 : Integer.parseInt(tags.get("pvid"));
            String page = TextUtils.isEmpty(tags.get("page")) ? "-1" : tags.get("page");
            String vid = TextUtils.isEmpty(tags.get("vid")) ? "-1" : tags.get("vid");
            int sid = TextUtils.isEmpty(tags.get("sid")) ? -1 : Integer.parseInt(tags.get("sid"));

            UserMetric metric = this.genMetricBodyData(pid, page, metricName, value, tags);
            // The sid from the tags replaces the one genMetricBodyData stamped, although that call
            // has still refreshed the session.
            final UserMetric newMetric = new UserMetric.Builder(metric).sid((long) sid).build();

            List<UserMetric> userMetricList = new ArrayList<>();
            userMetricList.add(newMetric);
            SubPack pack = new SubPack.Builder().metric(userMetricList).build();
            this.addPackProtobuf(pack, false, priorType, "m_metric", "3", vid);
        }
    }

    /**
     * Builds the metric body without a sequence number; callers add one when needed. Tags are
     * copied into name-value entries, including any sid, pvid, page and vid keys.
     */
    private UserMetric genMetricBodyData(int pid, String page, String metricName, double value, Map<String, String> tags) {
        if(tags == null){
            tags = new HashMap<>();
        }else{
            tags = new HashMap<>(tags);
        }
        UserMetric.Builder userMetricBuilder = new UserMetric.Builder();
        userMetricBuilder.ts(System.currentTimeMillis());
        userMetricBuilder.sid((long) getAndUpdateSID());
        userMetricBuilder.pvid((long) pid);
        userMetricBuilder.page(page);
        userMetricBuilder.metric_name(metricName);
        userMetricBuilder.metric_value(value);
        userMetricBuilder.realtime(0);
        List<MapFieldEntry> tags_ = new ArrayList<>();
        Set<String> tagKeys = tags.keySet();
        for(String key : tagKeys) {
            tags_.add(new MapFieldEntry(key, tags.get(key)));
        }
        userMetricBuilder.tags(tags_);
        return userMetricBuilder.build();
    }

    /**
     * Returns true when tags are null or empty or any of sid, pvid, page and vid is empty; only a
     * map carrying all four selects the external mode.
     */
    private boolean isNativeDeltaMetric(Map<String, String> tags) {
        if (tags == null || tags.isEmpty()) {
            return true;
        }

        if (TextUtils.isEmpty(tags.get("sid")) || TextUtils.isEmpty(tags.get("pvid")) ||
                TextUtils.isEmpty(tags.get("page")) || TextUtils.isEmpty(tags.get("vid"))) {
            return true;
        }

        return false;
    }

    /**
     * Returns the next shared sequence number. The method is synchronized for threads in this
     * process and holds a file lock so other processes using the same file do not hand out the
     * same number. Example: a stored 41 is rewritten as 42 and 42 is returned. When read gives -1
     * the method opens a new channel instead of writing and returns 0. If the lock or read fails,
     * 0 is returned.
     */
    private synchronized long createMsgSequenceNum() {
        long currentMsgSequence = 0;

        FileLock lock = null;
        try {
            lock = msgSequenceNumFile.lock();
            long seq = msgSequenceNumFile.read();
            currentMsgSequence = seq + 1;
            LogCatUtil.i(DispatcherTag, Thread.currentThread().getName() + " createMsgSequenceNum: " + currentMsgSequence + "\n");
            if(seq == -1) {
                msgSequenceNumFile.getNewChannel();
            } else {
                msgSequenceNumFile.write(currentMsgSequence);
            }
        } catch (Exception e) {
            LogCatUtil.e(DispatcherTag, e.getMessage(), e);
        } finally {
            // The lock is released in finally so a failed read or write never leaves the file
            // locked.
            msgSequenceNumFile.unLock(lock);
        }

        return currentMsgSequence;
    }

    /**
     * Same scheme as createMsgSequenceNum, on the monitor counter file, used only by trackMonitor.
     */
    private synchronized long createMonitorSequenceNum() {
        long currentMsgSequence = 0;
        FileLock lock = null;
        try {
            lock = monitorSequenceNumFile.lock();
            long seq = monitorSequenceNumFile.read();
            currentMsgSequence = seq + 1;
            LogCatUtil.i(DispatcherTag, Thread.currentThread().getName() + " createMonitorSequenceNum: " + currentMsgSequence + "\n");
            if(seq == -1) {
                monitorSequenceNumFile.getNewChannel();
            } else {
                monitorSequenceNumFile.write(currentMsgSequence);
            }
        } catch (Exception e) {
            LogCatUtil.e(DispatcherTag, e.getMessage(), e);
        } finally {
            monitorSequenceNumFile.unLock(lock);
        }

        return currentMsgSequence;
    }

    /**
     * Same scheme as createMsgSequenceNum, on the hybrid counter file, used only by trackJSLog.
     */
    private synchronized long createHybridSequenceNum() {
        long currentMsgSequence = 0;
        FileLock lock = null;
        try {
            lock = hybridSequenceNumFile.lock();
            long seq = hybridSequenceNumFile.read();
            currentMsgSequence = seq + 1;
            LogCatUtil.i(DispatcherTag, Thread.currentThread().getName() + " createHybridSequenceNum: " + currentMsgSequence + "\n");
            if(seq == -1) {
                hybridSequenceNumFile.getNewChannel();
            } else {
                hybridSequenceNumFile.write(currentMsgSequence);
            }
        } catch (Exception e) {
            LogCatUtil.e(DispatcherTag, e.getMessage(), e);
        } finally {
            hybridSequenceNumFile.unLock(lock);
        }

        return currentMsgSequence;
    }

    public String getVid(){
        return this.vid;
    }

    /**
     * A secondary process reads the persisted UBT_PVID, which may be -1 when nothing is stored;
     * the main process returns its live counter.
     */
    public int getPrevPageViewID(){
        if(!isRunInMainProcess()){
            return DispatcherContext.getInstance().getConfigInt("UBT_PVID", -1);
        }

        return this.prevPageViewID.get();
    }

    /**
     * Same rule as getAndUpdateSID for secondary processes, but it never starts a new session or
     * touches lastActionTime.
     */
    public int getSessionID() {
        int sessionID = 0;
        if(!isRunInMainProcess()) {
            sessionID = DispatcherContext.getInstance().getConfigInt("UBT_SID", 0);
            sessionID = sessionID == 0 ? sid.get() : sessionID;
        } else {
            sessionID = sid.get();
        }
        return sessionID;
    }


    @Override
    public Map<String, String> getCurrentPage() {
        Map<String, String> currentPageInfo = new HashMap<String, String>();
        try {
            currentPageInfo.put("clientcode", clientCode);
            currentPageInfo.put("vid",vid);
            currentPageInfo.put("sid",String.valueOf(getSessionID()));
            currentPageInfo.put("pvid", String.valueOf(prevPageViewID.get()));
            String prevPageID = "";
            String prevPrevPageID = "";
            if(this.isHybridPageView.get()) {
                prevPageID = this.prevPageID;
                prevPrevPageID = this.hybridPrevPageID;
            } else if(!this.pvUBTDataHolder.isEmpty()){
                SubPack pack = this.pvUBTDataHolder.peek();
                if(pack.pv.get(0) != null) {
                    PageView.Builder b = new PageView.Builder(pack.pv.get(0));
                    prevPageID = b.page ;
                    prevPrevPageID = b.prevpage;
                }
            }
            currentPageInfo.put("page",prevPageID);
            // String.valueOf on the AtomicBoolean gives its current value as "true" or "false".
            currentPageInfo.put("hybrid",String.valueOf(isHybridPageView));
            currentPageInfo.put("prevpage", prevPrevPageID);
        } catch (Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage());
        }
        return currentPageInfo;
    }

    @Override
    public String startHybridPage(String pageID) {

        Map<String,Object> kvs = new HashMap<>();
        this.isHybridPageView.compareAndSet(false, true);
        kvs.put("ver", "1.0");
        kvs.put("vid",this.vid);
        kvs.put("sid",String.valueOf(this.getSessionID()));
        kvs.put("ppi",this.prevPageID);
        // ppv is read before the increment below, so it holds the previous page-view id.
        kvs.put("ppv",String.valueOf(this.getPrevPageViewID()));
        kvs.put("pvid",String.valueOf(prevPageViewID.incrementAndGet()));
        // A shared sequence number is used up here although no pack is sent, so the next native
        // record's number skips it.
        kvs.put("seq",String.valueOf(createMsgSequenceNum()));
        hybridPrevPageID = this.prevPageID;
        this.prevPageID = pageID;
        //更新配置中的PVID
        DispatcherContext.getInstance().updateConfig("UBT_PVID", String.valueOf(prevPageViewID.get()));

        String jsonFormat = JSON.toJSONString(kvs);
        LogCatUtil.i(DispatcherTag, "Start Hybrid Page Json:" + jsonFormat + "\n");
        return jsonFormat;
    }

    @Override
    public boolean trackJSLog(String ubtVersion, Map map) {
        String failTy = "m_hybrid";
        short priorType;
        boolean res = false;
        try {
            this.isHybridPageView.compareAndSet(false, true);
            map = map == null ? new HashMap() : new HashMap<>(map);
            int tempPid = DispatcherContext.getInstance().getConfigInt("UBT_PVID", -1);
            priorType = this.checkPriority(failTy, Short.parseShort((String) map.get("priority")));
            int realtimeInt = priorType == 99 ? 1 : 0;
            String dataType = (String) map.get("dataType");
            int pid = tempPid == -1 ? prevPageViewID.get() : tempPid;
            String v_id = this.vid;
            String sess_id = String.valueOf(this.getAndUpdateSID());

            Hybrid.Builder hybridBuilder = new Hybrid.Builder();
            hybridBuilder.sequence(createHybridSequenceNum());
            hybridBuilder.ts(System.currentTimeMillis());
            hybridBuilder.sid(Long.valueOf(sess_id));
            hybridBuilder.type(dataType);
            hybridBuilder.realtime(realtimeInt);
            JSONArray cJSONArr = JSONObject.parseArray((String) map.get("c"));
            String pageCode = cJSONArr.getString(0);
            String dValue = (String) map.get("d");
            // For "uinfo" elements 1 and 2 of the data array become the previous page and
            // page-view id, and the log starts a new page view by incrementing the counter.
            if("uinfo".equals(dataType)){
                JSONArray dJSONArr = JSONObject.parseArray(dValue);
                dJSONArr.set(1, this.prevPageID);
                dJSONArr.set(2, String.valueOf(this.getPrevPageViewID()));
                dValue = dJSONArr.toJSONString();
                pid = this.prevPageViewID.incrementAndGet();
            }else if("t".equals(dataType)){
                Map dMap = JSON.parseObject(dValue);
                dMap.put("pv", String.format("%s.%s.%s", v_id, sess_id, String.valueOf(pid)));
                dMap.put("pi", pageCode);
                List<Map<String, String>> dList = new ArrayList<>();
                dList.add(dMap);
                dValue = JSONObject.toJSONString(dList);
            }else if("restiming".equals(dataType)){
                JSONObject jo = JSON.parseObject(dValue);
                List<JSONObject> dList = new ArrayList<>();
                dList.add(jo);
                dValue = JSONObject.toJSONString(dList);
            }
            // Elements 1 to 3 of the common array are replaced with this agent's vid, session id
            // and page-view id, so the web data carries the native identity.
            cJSONArr.set(1, v_id);
            cJSONArr.set(2, String.valueOf(sess_id));
            cJSONArr.set(3, String.valueOf(pid));
            String c = cJSONArr.toJSONString();
            hybridBuilder.common(c);
            hybridBuilder.pvid((long) pid);
            hybridBuilder.page(pageCode);
            hybridBuilder.data(dValue);
            List<Hybrid> hybridList = new ArrayList<>();
            hybridList.add(hybridBuilder.build());
            SubPack pack = new SubPack.Builder().hybrid(hybridList).build();
            this.addPackProtobuf(pack, true, priorType, failTy, "1");
            // The page code becomes the current page only after a successful send, and UBT_PVID is
            // persisted to match.
            this.hybridPrevPageID = this.prevPageID;
            this.prevPageID = pageCode;
            DispatcherContext.getInstance().updateConfig("UBT_PVID", String.valueOf(this.prevPageViewID.get()));
            res = true;
        } catch(Throwable t) {
            LogCatUtil.e(DispatcherTag, t.getMessage());
            return res;
        }

        LogCatUtil.d(DispatcherTag, Process.myPid() + " invoke trackJSLog.");
        return res;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestory() {

    }

    /**
     * 通过URL动态切换调试模式
     * */
    public boolean processURL(String url) {
        boolean bHandle = false;
        try {
            Uri uri = Uri.parse(url);
            if(!uri.getScheme().equals("ctrip-ubt")){
                return bHandle;
            }
            int debugMode = 0;
            final String debugOn = uri.getHost().trim();
            if("debugOff".equals(debugOn)){
                debugMode = 0;
                Toast.makeText(DispatcherContext.getInstance().getContext(), "调试模式已关闭", Toast.LENGTH_LONG).show();
            }else{
                debugMode = 1;
                final String query = uri.getQuery();
                // 只向本应用配置的UBT服务器所在主机上报
                String ownHost = Uri.parse(new HTTPSendData().getEndPoint()).getHost();
                // When the target host does not match, the method returns before Debug_Mode is
                // written, so the mode stays unchanged.
                if (query == null || ownHost == null || !ownHost.equals(Uri.parse(query).getHost())) {
                    return bHandle;
                }
                Object uid_ = envMap.get("UID");
                // The user id comes from the global variables; a missing value is sent as an empty
                // string.
                final String uid = uid_ == null || uid_ == "" ? "" : uid_.toString();
                Map<String, Object> meta_env = new HashMap<>();
                meta_env.put("vid", vid);
                meta_env.put("cid", clientCode);
                meta_env.put("uid", uid);
                meta_env.put("meta", meta);
                meta_env.put("env", currentEnv.toString());
                meta_env.put("debug", 1);
                final String json = JSON.toJSONString(meta_env);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String response = HttpDownUtil.sendPost(query, json);
                        LogCatUtil.d(DispatcherTag, "processURL the post response is:" + response);
                    }
                }).start();
                Toast.makeText(DispatcherContext.getInstance().getContext(), "调试模式已开启", Toast.LENGTH_LONG).show();
            }

            // Persists the mode chosen above: 0 for off, 1 for on.
            DispatcherContext.getInstance().updateConfig("Debug_Mode", String.valueOf(debugMode));
            bHandle = true;
        } catch (Throwable t) {
            LogCatUtil.d(DispatcherTag, "processURL exception.");
        }
        return bHandle;
    }
}
