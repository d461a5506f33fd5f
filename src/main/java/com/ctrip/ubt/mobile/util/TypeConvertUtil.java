/*
 * Flattens metric values into String-to-String maps or protobuf MapFieldEntry lists. Map keys,
 * values and scalars go through String.valueOf, so a null value becomes "null", while other
 * objects are serialised with fastjson. The static methods share no state.
 */
package com.ctrip.ubt.mobile.util;

import com.alibaba.fastjson.JSON;
import com.ctrip.ubt.protobuf.MapFieldEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据类型转换工具类
 */
public class TypeConvertUtil {
    private static final String LOG_TAG = "UBTMobileAgent-TypeConvertUtil";

    public static Map<String, String> hashMapConvert(Map<String, Object> metric) {
        // A null metric throws here; every value, null included, is stringified.
        Map<String, String> metrics = new HashMap<>(metric.size());
        Iterator<String> keySe = metric.keySet().iterator();
        while (keySe.hasNext()) {
            String key = keySe.next();
            metrics.put(key, String.valueOf(metric.get(key)));
        }
        return metrics;
    }

    public static Map<String, String> objectConvertToMap(Object metric) {
        // Returns null for null input, unlike objectConvertToJson, which returns an empty map.
        if (metric == null) return null;

        Map<String, String> tempMap = new HashMap<>();
        if (metric instanceof java.util.Map) {
            Map<?, ?> preMap = (Map<?, ?>)metric;
            for (Map.Entry<?, ?> entry : preMap.entrySet()) {
                tempMap.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        } else {
            // A non-map object becomes a single "data" entry holding its JSON text.
            tempMap.put("data", JSON.toJSONString(metric));
        }
        return tempMap;
    }

    public static Map<String, String> objectConvertToJson(Object metric) {
        Map<String, String> tempMap = new HashMap();
        if (metric != null) {
            try {
                // A serialisation failure is logged and leaves the map empty, so the result is
                // never null.
                tempMap.put("ubt-json", JSON.toJSONString(metric));
            } catch (Throwable e) {
                LogCatUtil.e(LOG_TAG, "JSON.toJSONString ERROR." + e.getMessage());
            }
        }
        return tempMap;
    }

    public static Map<String, String> mapFieldEntryToMap(List<MapFieldEntry> fieldEntry) {
        Map<String,String> optionMap = new HashMap<>(fieldEntry.size());
        for (int i = 0; i < fieldEntry.size(); i++) {
            try {
                // Entries whose access throws, such as a null element, are skipped; a repeated key
                // keeps its last value.
                optionMap.put(fieldEntry.get(i).key, fieldEntry.get(i).value);
            } catch (Exception e) { }
        }
        return  optionMap;
    }

    public static List<MapFieldEntry> mapToMapFieldEntry(Map<String, Object> metrics) {
        List<MapFieldEntry> metricList = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (metrics != null && ! metrics.isEmpty()) {
            for (Map.Entry<String, Object> entry : metrics.entrySet()) {
                try {
                    metricList.add(new MapFieldEntry(entry.getKey(),String.valueOf(entry.getValue())));
                } catch (Exception e) { }
            }
        }
        return metricList;
    }

    public static String objectToString(Object obj) {
        if (obj == null) {
            return "";
        }

        if (obj instanceof String) {
            return (String)obj;
        } else if (obj.getClass().isPrimitive()) {
            return String.valueOf(obj);
        } else if (obj instanceof Integer) {
            return String.valueOf(obj);
        } else if (obj instanceof Double) {
            return String.valueOf(obj);
        } else if (obj instanceof Float) {
            return String.valueOf(obj);
        } else if (obj instanceof Long) {
            return String.valueOf(obj);
        } else if (obj instanceof Short) {
            return String.valueOf(obj);
        } else {
            return JSON.toJSONString(obj);
        }
    }
}
