/*
 * Buffers error messages by key in a map held by a lazily created singleton and reports the batch
 * as one error metric via UBTMobileAgent.
 */
package com.ctrip.ubt.mobile.metric;

import com.ctrip.ubt.mobile.UBTMobileAgent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 错误收集类
 */
public class ErrorCollection {
    private static final String LOG_TAG = "UBTMobileAgent-ErrorCollection";
    private Map<String, String> errorMap;
    private static volatile ErrorCollection instance = null;
    private static final String UBTMetricErrorKey = "fx.ubt.mobile.error";

    public ErrorCollection() {
        errorMap = new ConcurrentHashMap<>();
    }

    public static ErrorCollection getInstance() {
        if (null == instance) {
            synchronized (ErrorCollection.class) {
                if (null == instance) {
                    instance = new ErrorCollection();
                }
            }
        }
        return instance;
    }

    /**
     * At five or more buffered entries a call flushes them and drops its own pair: the sixth key
     * sends the first five and is not stored. A repeated key with a new value is stored under the
     * key plus "0", overwriting any earlier one; a repeated identical value is ignored.
     */
    public synchronized void putError(String errMsg_key, String errMsg_value) {
        if (errorMap.size() >= 5) {
            sendErrorMetric();
        } else {
            if (errorMap.containsKey(errMsg_key)) {
                if (!errorMap.get(errMsg_key).equals(errMsg_value)) {
                    getInstance().errorMap.put(errMsg_key + "0", errMsg_value);
                }
            } else {
                getInstance().errorMap.put(errMsg_key, errMsg_value);
            }
        }

    }

    /**
     * 上报错误
     */
    public void sendErrorMetric() {

        if (!errorMap.isEmpty()) {
            UBTMobileAgent.getInstance().sendMetric(UBTMetricErrorKey, 1, errorMap);
            errorMap.clear();
        }
    }

}
