/*
 * Two static HashMaps share one key space, one caching a CacheBean per key and one holding named
 * values per key, with no locking around either.
 */
package gs.business.common;

import java.util.HashMap;
import java.util.Map;

public class CacheBean {
    private static Map<String, CacheBean> beans = new HashMap<>();
    private static Map<String, Map<String, Object>> values = new HashMap<>();

    /**
     * Repeated calls with one key return the same instance, which is created on the first request.
     */
    public static CacheBean getBean(String key) {
        CacheBean bean = beans.get(key);
        if (bean == null) {
            bean = new CacheBean();
            beans.put(key, bean);
        }
        return bean;
    }

    /**
     * Clears both maps for the key, so getBean then creates a fresh instance and getValue returns
     * null.
     */
    public static void remove(String key) {
        beans.remove(key);
        values.remove(key);
    }

    public static void putValue(String key, String name, Object value) {
        Map<String, Object> map = values.get(key);
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(name, value);
        values.put(key, map);
    }

    public static Object getValue(String key, String name) {
        Map map = values.get(key);
        if (map == null) {
            return null;
        } else {
            return map.get(name);
        }
    }

}
