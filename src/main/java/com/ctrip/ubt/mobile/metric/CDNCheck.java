/*
 * Times one download per address in the configured list and sends each time as a metric tagged
 * with the address and network type. The checks run on the calling thread one after another, so
 * init returns only after every download has finished or failed. A single instance guards the run
 * with an atomic flag.
 */
package com.ctrip.ubt.mobile.metric;

import android.content.Context;
import android.text.TextUtils;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.util.HttpDownUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Once per process, times a download of each address in the CDN_CHECK_URL setting
 * (comma-separated) and reports it as the metric "fx.ubt.mobile.cdn.check" (ms; -1 when the
 * download failed). Without the setting nothing is checked.
 */
public class CDNCheck {

    /**
     * Set by the first init that finds a non-empty setting; an init that finds no setting leaves
     * it false, so a later call can still run the checks once.
     */
    private final AtomicBoolean done = new AtomicBoolean(false);

    private CDNCheck() {
    }

    /**
     * Enum-held singleton: the JVM builds the one instance when the enum class is first
     * initialised, so getInstance needs no locking.
     */
    private enum InstanceEnum {
        Check(new CDNCheck());

        private CDNCheck instance;

        InstanceEnum(CDNCheck instance) {
            this.instance = instance;
        }
    }

    public static CDNCheck getInstance() {
        return InstanceEnum.Check.instance;
    }

    public void init(Context context) {
        String urls = DispatcherContext.getInstance().getConfigString("CDN_CHECK_URL", "");
        if (TextUtils.isEmpty(urls) || !done.compareAndSet(false, true)) {
            return;
        }
        // Addresses are trimmed and blank entries skipped, so "a, ,b" checks only "a" and "b".
        for (String url : urls.split(",")) {
            url = url.trim();
            if (url.length() < 1) {
                continue;
            }
            long start = System.currentTimeMillis();
            String content = HttpDownUtil.download(url);
            // A null result counts as a failure and is sent as -1; otherwise the cost covers the
            // whole download, from request to returned content.
            long cost = content == null ? -1 : System.currentTimeMillis() - start;
            Map<String, String> tags = new HashMap<>();
            tags.put("url", url);
            tags.put("access", SystemInfoMetric.getNetType(context));
            UBTMobileAgent.getInstance().sendMetric("fx.ubt.mobile.cdn.check", cost, tags);
        }
    }
}
