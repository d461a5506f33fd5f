package com.weibo.sdk.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old Weibo SDK's WeiboParameters under the ProGuard name the callers use:
 * request parameters in the order added; a(key, value) = add.
 */
public class h {
    private final List<String> keys = new ArrayList<String>();
    private final List<String> values = new ArrayList<String>();

    public void a(String key, String value) {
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
