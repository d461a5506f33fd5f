/*
 * Static helpers that pass event names and data to CtripActionLogUtil. Action events get a "c_"
 * prefix when it is missing and go to logRemark or sendEvent2. Page events are sent unchanged
 * through logPage or logPageId. String maps go through traceValue after being converted into a
 * JSON object.
 */
package gs.business.common;

import android.text.TextUtils;

import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceUtil {

    public static void logTraceCode(TraceCode traceCode) {
        // A null code is ignored, so getCode() is never called on null.
        if (traceCode == null) {
           return;
        }
        logDeprecated(traceCode.getCode());
    }

    public static void logAction(String event) {
        if(StringUtil.emptyOrNull(event))
            return;
        // indexOf returning something other than 0 means the name does not start with "c_". For
        // example, "search" becomes "c_search", while "a_c_x" is also prefixed because its match
        // is at index 2.
        if (event.indexOf("c_") != 0 ) {
            event = "c_" + event;
        }

        if (!TextUtils.isEmpty(event)) {
            CtripActionLogUtil.logRemark(event);
        }
    }


    public static void logActionParams(String event, Map<String, Object> data) {
        if(StringUtil.emptyOrNull(event))
            return;
        // The same prefix rule as logAction applies, but the data map is sent along through
        // sendEvent2.
        if (event.indexOf("c_") != 0 ) {
            event = "c_" + event;
        }

        if (!TextUtils.isEmpty(event)) {
            CtripActionLogUtil.sendEvent2(event, data);
        }
    }

    /**
     * Builds a new mutable single-entry HashMap for use with logActionParams or logEventParams.
     */
    public static Map<String, Object> createParamMap(String key, Object obj) {
        Map<String, Object> map = new HashMap<>();
        map.put(key,obj);
        return map;
    }

    public static void logActionJson(String event, Map<String, String> data){
        // data must be non-null because size() is called on it; an empty event or an empty map
        // sends nothing. Each key and value is stored through toString(), so {"id"→5} is sent as
        // {"id":"5"}, and a null value throws NullPointerException.
        if (!TextUtils.isEmpty(event)&&data.size()>0) {
            Iterator iterator = data.entrySet().iterator();
            JSONObject jsonObject = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key= entry.getKey().toString();
                String value = entry.getValue().toString();
                try {
                    jsonObject.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            CtripActionLogUtil.traceValue(event, jsonObject.toString());
        }
    }

    @Deprecated
    public static void logDeprecated(String event, String ... args) {
    }

    public static void logEventParams(String event, Map<String, Object> data){
        // Unlike logActionParams, this adds no "c_" prefix and sends only a non-empty map.
        if (!TextUtils.isEmpty(event)&&data.size()>0) {
            CtripActionLogUtil.logPageId(event, data);
        }
    }

    public static void trace(String event) {
        // Goes through logAction, so the "c_" prefix rule applies.
        logAction(event);
    }

    public static void tracePage(String pageCode) {
        // Goes through logSimpleAction, so the page code is sent without any prefix.
        logSimpleAction(pageCode);
    }

    public static void logSimpleAction(String event){
        if (!TextUtils.isEmpty(event)) {
            CtripActionLogUtil.logPage(event);
        }
    }
}
