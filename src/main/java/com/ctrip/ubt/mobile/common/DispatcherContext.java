/*
 * Single shared holder of the app Context, the settings service and the messages loaded from
 * storage. The settings getters return their default until initContextAndConfigURL has run.
 * loadMessageList adds stored messages from Consumer, skipping ids already loaded. ack removes
 * messages from the list and from storage. cleanMessageList only empties the list. Every access to
 * messageList synchronizes on the list itself, so the loader and other threads can share it.
 */
package com.ctrip.ubt.mobile.common;

import android.content.Context;
import android.text.TextUtils;

import com.ctrip.ubt.mobile.Consumer;
import com.ctrip.ubt.mobile.service.ConfigService;
import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Shared state of the SDK: the context, the settings (ConfigService, "ubt_settings") and the
 * messages the dispatcher has loaded from storage and not yet acked.
 *
 * Settings read here: CONFIG_URL (replaces the config address given at init), DISPATCH_PERIOD
 * (ms between dispatcher rounds), SWITCH_TCP_TO_HTTP (1 = send over HTTP), EVENT_DISABLED
 * (1 = drop new events), ACTION_TRACK (0 = no automatic touch events), PRIOR_&lt;type&gt; and
 * TTL_&lt;type&gt; (priority and time to live in ms of a message type).
 */
public class DispatcherContext {

    private static final String LOG_TAG = "UBTMobileAgent-DispatcherContext";

    private static final long DEFAULT_DISPATCH_PERIOD = 3000;
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
     */
    private static final long DEFAULT_TTL = 3L * 24 * 60 * 60 * 1000;

    /**
     * Types missing from this map get priority 1 in getPriorByType(String).
     */
    private static final Map<String, Short> DEFAULT_PRIORITY = new HashMap<>();

    static {
        DEFAULT_PRIORITY.put("m_pv", (short) 10);
        DEFAULT_PRIORITY.put("m_trace", (short) 6);
        DEFAULT_PRIORITY.put("m_action", (short) 4);
        DEFAULT_PRIORITY.put("m_hybrid", (short) 4);
        DEFAULT_PRIORITY.put("m_metric", (short) 3);
        DEFAULT_PRIORITY.put("m_monitor", (short) 99);
    }

    private volatile Context context;
    private volatile ConfigService configService;
    private final List<Message> messageList = new ArrayList<>();

    private DispatcherContext() {
    }

    private enum InstanceEnum {
        Context(new DispatcherContext());

        private DispatcherContext instance;

        InstanceEnum(DispatcherContext instance) {
            this.instance = instance;
        }
    }

    public static DispatcherContext getInstance() {
        return InstanceEnum.Context.instance;
    }

    public void initContextAndConfigURL(Context context, String configURL) {
        ConfigService config = new ConfigService(context, configURL);
        // CONFIG_URL is read through a service built for the given URL. When it is non-empty, a
        // second service for that URL replaces the first; an empty or missing setting keeps the
        // first.
        String url = config.getStringProperty("CONFIG_URL", "");
        if (!TextUtils.isEmpty(url)) {
            config = new ConfigService(context, url);
        }
        // Assigned before context; contextInitHasComplete needs both non-null.
        this.configService = config;
        this.context = context;
    }

    public boolean contextInitHasComplete() {
        return context != null && configService != null;
    }

    public Context getContext() {
        return context;
    }

    public void startLoadConfig() {
        if (configService != null) {
            configService.startLoadConfig();
        }
    }

    // ---------------------------------------------------------------- settings

    public String getConfigString(String key, String defaultValue) {
        // Read once into a local so the null check and the call use the same instance even if init
        // runs at the same time.
        ConfigService config = configService;
        return config == null ? defaultValue : config.getStringProperty(key, defaultValue);
    }

    public int getConfigInt(String key, int defaultValue) {
        ConfigService config = configService;
        return config == null ? defaultValue : config.getIntProperty(key, defaultValue);
    }

    public long getConfigLong(String key, long defaultValue) {
        ConfigService config = configService;
        return config == null ? defaultValue : config.getLongProperty(key, defaultValue);
    }

    public void updateConfig(String key, String value) {
        ConfigService config = configService;
        if (config != null) {
            config.commit(key, value);
        }
    }

    public void updateConfig(Map<String, String> properties) {
        ConfigService config = configService;
        if (config != null) {
            config.commit(properties);
        }
    }

    public long getDispathPeriod() {
        return getConfigLong("DISPATCH_PERIOD", DEFAULT_DISPATCH_PERIOD);
    }

    public boolean switchTcpToHttp() {
        return getConfigInt("SWITCH_TCP_TO_HTTP", 0) == 1;
    }

    public boolean addEventDisabled() {
        return getConfigInt("EVENT_DISABLED", 0) == 1;
    }

    public boolean switchActionTrack() {
        return getConfigInt("ACTION_TRACK", 1) == 1;
    }

    public short getPriorByType(String type) {
        Short p = type == null ? null : DEFAULT_PRIORITY.get(type);
        // Example: "m_pv" with no PRIOR_m_pv setting gives 10; an unlisted type gives 1. A null
        // type also gives 1 and is looked up as "PRIOR_null".
        return getPriorByType(type, p == null ? (short) 1 : p);
    }

    public short getPriorByType(String type, short defaultPriority) {
        // The int setting is narrowed to short by the cast.
        return (short) getConfigInt("PRIOR_" + type, defaultPriority);
    }

    public long getTTLByType(String type) {
        return getConfigLong("TTL_" + type, DEFAULT_TTL);
    }

    /**
     * Draws the visitor's sampling number, 0..99, once; later calls keep it.
     */
    public void genUBTRandom() {
        // -1 marks "not drawn yet"; once a value of 0 or more is stored it is kept. Without a
        // config service nothing is stored, so the number is not kept between calls.
        if (getConfigInt("UBT_RANDOM", -1) < 0) {
            updateConfig("UBT_RANDOM", String.valueOf(new Random().nextInt(100)));
        }
    }

    // ---------------------------------------------------------------- loaded messages

    /**
     * The loaded messages, a copy, highest priority first.
     */
    public List<Message> getMessageList() {
        synchronized (messageList) {
            return new ArrayList<>(messageList);
        }
    }

    public boolean hasNoData() {
        synchronized (messageList) {
            return messageList.isEmpty();
        }
    }

    /**
     * Adds the stored messages not loaded yet; true when messages are loaded afterwards.
     */
    public boolean loadMessageList() {
        List<Message> stored;
        try {
            // A failed storage read counts as no new messages; the result still reflects what was
            // loaded before.
            stored = Consumer.getInstance().get();
        } catch (Throwable t) {
            LogCatUtil.e(LOG_TAG, t.getMessage(), t);
            stored = null;
        }
        synchronized (messageList) {
            if (stored != null) {
                Set<Integer> ids = new HashSet<>();
                // Seeds the set with loaded ids. Because ids.add also records each new id,
                // duplicates within stored are skipped too.
                for (Message m : messageList) {
                    ids.add(m.getId());
                }
                for (Message m : stored) {
                    if (ids.add(m.getId())) {
                        messageList.add(m);
                    }
                }
            }
            // True whenever the list is non-empty afterwards, even if this call added nothing.
            return !messageList.isEmpty();
        }
    }

    /**
     * Forgets the loaded messages; they stay stored and load again later.
     */
    public void cleanMessageList() {
        synchronized (messageList) {
            messageList.clear();
        }
    }

    /**
     * The messages are done with: removed from the loaded list and from storage.
     */
    public void ack(List<Integer> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        // A set gives fast lookups in the loop and removes duplicate ids before they go to
        // storage.
        Set<Integer> done = new HashSet<>(ids);
        synchronized (messageList) {
            // Walks backwards so removing index i does not shift the entries still to be checked.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                if (done.contains(messageList.get(i).getId())) {
                    messageList.remove(i);
                }
            }
        }
        // Storage is acked after the lock is released, so a slow storage call does not block
        // readers of the list.
        Consumer.getInstance().ack(new ArrayList<>(done));
    }

    public void ack(Header header, List<Integer> ids) {
        // The header is not used; this is the same as ack(ids).
        ack(ids);
    }
}
