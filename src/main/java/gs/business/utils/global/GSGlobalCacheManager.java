/*
 * Keeps a process-wide two-level cache in which a group name maps to its own key-to-value map.
 * Both levels are ConcurrentHashMaps. put creates a group the first time it is needed, get returns
 * null whenever the group or key is missing, and remove drops a whole group at once. The singleton
 * is created on the first getInstance call.
 */
package gs.business.utils.global;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class GSGlobalCacheManager {
    private ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> cache = null;

    private GSGlobalCacheManager() {
        cache = new ConcurrentHashMap<String, ConcurrentHashMap<String, Object>>();
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the manager, only on the
     * first getInstance call, and class initialization makes that thread-safe without explicit
     * locking.
     */
    private static class SingletonHolder {
        public static GSGlobalCacheManager instance = new GSGlobalCacheManager();
    }

    public static GSGlobalCacheManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * A null or empty name or key is silently ignored, because TextUtils.isEmpty is true for both.
     * A null value makes ConcurrentHashMap throw NullPointerException.
     */
    public void put(@NonNull String name, @NonNull String key, @NonNull Object value) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            ConcurrentHashMap<String, Object> items = null;
            if (this.cache.containsKey(name)) {
                items = this.cache.get(name);
            }
            if (items == null) {
                items = new ConcurrentHashMap<String, Object>();
            }
            items.put(key, value);
            this.cache.put(name, items);
        }
    }

    /**
     * Returns null for an empty name or key, an unknown group, or an absent key, so callers cannot
     * tell these cases apart from each other.
     */
    public Object get(@NonNull String name, @NonNull String key) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
            ConcurrentHashMap<String, Object> items = null;
            if (this.cache.containsKey(name)) {
                items = this.cache.get(name);
            }
            if (items != null) {
                return items.get(key);
            }
        }
        return null;
    }

    /**
     * Drops the whole group with all its keys; there is no way here to remove a single key.
     */
    public void remove(@NonNull String name) {
        if (!TextUtils.isEmpty(name)) {
            this.cache.remove(name);
        }
    }
}
