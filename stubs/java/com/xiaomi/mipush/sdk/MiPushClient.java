package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Xiaomi push client (com.xiaomi.mipush.sdk, not served by any registry). There is
 * no push server: registering sends nothing and no command result or message ever arrives. The
 * aliases set are kept for this process, as the client keeps them locally.
 */
public final class MiPushClient {
    private static final Set<String> ALIASES = new LinkedHashSet<String>();

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<String>(ALIASES);
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        ALIASES.add(alias);
    }

    public static synchronized void unsetAlias(Context context, String alias, String category) {
        ALIASES.remove(alias);
    }
}
