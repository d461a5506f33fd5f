/*
 * Declares the public surface of the tracking agent. It covers initialization with source and app
 * IDs, an action-tracking flag and an Environment, plus global variables, page-view and
 * hybrid-page starts, events, JS logs, monitors, delta and plain metrics, traces, and activity
 * lifecycle callbacks.
 */
package com.ctrip.ubt.mobile;

import android.content.Context;

import com.ctrip.ubt.mobile.common.UBTObject;

import java.util.Map;

public interface UBTAgent {
    public void init(final Context context, String sourceID, String appID,
            boolean actionTracker, Environment env);

    public void setGlobalVars(final Map<String, Object> map);

    public int startPageView(final String page);
    public int startPageView(final String page, final Map<String, Object> map);

    public String startHybridPage(final String page);

    
    public void appTerminated();

    public void appendCurrentPVAttributes(final Map<String, Object> attrs);

    public void sendEvent(String pageID, String eventID, String eventValue,
            Map<String, Object> attributeMap);

    public boolean trackJSLog(String jstoken, Map metapiNode);

    public void trackMonitor(String name, Number value,
            Map<String, String> tags);

    /**
     * initDeltaMetric and sendDeltaMetric take the same name and value types, with tags only on
     * send.
     */
    public void initDeltaMetric(String name, double value);

    public void sendDeltaMetric(String name, double value,
            Map<String, String> tags);

    public void sendMetric(String name, Number value, Map<String, String> tags);
    /**
     * Same as the three-argument form but with an explicit priority; trace has the same pair of
     * overloads.
     */
    public void sendMetric(String name, Number value, Map<String, String> tags, short priority);

    public Map<String, String> getCurrentPage();

    public UBTObject traceWithCode(String code);

    public void trace(String code, Object value);
    
    public void trace(String code, Object value, short priority);

    public void onStart();
    public void onResume();

    public void onCreate();

    public void onPause();

    public void onDestory();

}
