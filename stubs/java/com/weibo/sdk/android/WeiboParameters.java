package com.weibo.sdk.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old Weibo SDK's WeiboParameters (com.weibo.sdk.android, not served by any
 * registry): request parameters in the order added.
 */
public class WeiboParameters {
    private final List<String> keys = new ArrayList<String>();
    private final List<String> values = new ArrayList<String>();

    public void add(String key, String value) {
        keys.add(key);
        values.add(value);
    }

    public int keysSize() {
        return keys.size();
    }

    public String keyAt(int index) {
        return keys.get(index);
    }

    public String valueAt(int index) {
        return values.get(index);
    }
}
