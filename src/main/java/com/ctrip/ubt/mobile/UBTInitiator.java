/*
 * Boots the tracking SDK from one call in a fixed order. It picks the dispatch and config URLs for
 * the chosen Environment, hands the context and config URL to DispatcherContext, and starts config
 * loading and the Dispatcher. It then opens the queue database, starts the dump and clean
 * services, and installs the crash handler. The singleton keeps the Environment and dispatch URL
 * for later readers.
 */
package com.ctrip.ubt.mobile;

import android.content.Context;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.service.CrashHandler;
import com.ctrip.ubt.mobile.service.QueueCleanService;
import com.ctrip.ubt.mobile.service.QueueDumpService;
import com.ctrip.ubt.mobile.service.QueueStorageService;

public class UBTInitiator {

    private Environment environment;
    private String defaultDispatchURL;

    /**
     * Defaults to true; only setNeedDebugLog changes it.
     */
    private boolean needDebugLog = true;

    private UBTInitiator() {
        needDebugLog = true;
    }

    private enum InstanceEnum {
        Initiator(new UBTInitiator());

        private UBTInitiator instance;

        private InstanceEnum(UBTInitiator instance) {
            this.instance = instance;
        }
    }

    public static UBTInitiator getInstance() {
        return InstanceEnum.Initiator.instance;
    }

    public void initializeUBT(Context context, boolean isAppDebug,
            Environment env) {

        environment = env;

        // The dispatch URL is set before any service starts; until initializeUBT runs,
        // getDefaultDispatchURL returns null.
        initDefaultDispatchURL(environment);

        // The context and config URL reach DispatcherContext before startLoadConfig is called
        // below.
        DispatcherContext.getInstance().initContextAndConfigURL(context,
                getConfigUpdateURL(environment));

        startConfigLoaderAndDispatcher();

        startQueueService(context);

        CrashHandler.getInstance().init(context);
    }

    private String getConfigUpdateURL(Environment env) {
        String url = null;

        // TEST and FWS share one host; UAT and any other value share another.
        switch (env) {
        case PRD:
            url = "http://m.travel.example/restapi/soa2/10290/GetConfigData.json?category=ubt-android";
            break;

        case TEST:
            url = "http://gateway.fws.corp.example/restapi/soa2/10290/GetConfigData.json?category=ubt-android";
            break;

        case FWS:
            url = "http://gateway.fws.corp.example/restapi/soa2/10290/GetConfigData.json?category=ubt-android";
            break;

        case UAT:
            url = "http://gateway.uat.corp.example/restapi/soa2/10290/GetConfigData.json?category=ubt-android";
            break;

        default:
            url = "http://gateway.uat.corp.example/restapi/soa2/10290/GetConfigData.json?category=ubt-android";
            break;
        }

        return url;
    }

    private void initDefaultDispatchURL(Environment env) {
        // Only PRD gets the production collector; every other value, including null, uses the UAT
        // collector.
        if (env == Environment.PRD) {
            defaultDispatchURL = "http://s.collector.example/bf.gif";
        } else {
            defaultDispatchURL = "http://ubt.uat.corp.example/bf.gif";
        }
    }

    private void startQueueService(Context context) {

        // The database manager is set up with the application context before the dump and clean
        // services start.
        QueueStorageService.initDBManage(context.getApplicationContext());
        QueueDumpService.getInstance().start();
        QueueCleanService.getInstance().start();
    }

    private void startConfigLoaderAndDispatcher() {

        DispatcherContext.getInstance().startLoadConfig();

        Dispatcher.getInstance().startDispatcher();
    }

    public String getDefaultDispatchURL() {
        return defaultDispatchURL;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public boolean getNeedDebugLog() {
        return needDebugLog;
    }

    public void setNeedDebugLog(boolean ndl) {
        needDebugLog = ndl;
    }
}
