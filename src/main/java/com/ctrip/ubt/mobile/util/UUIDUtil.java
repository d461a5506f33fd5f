/*
 * Produces visitor identifiers. generateAndSaveUUID reuses the UBT_UUID config value when present,
 * otherwise builds one from com.eaio.uuid.UUID, falling back to a random java.util.UUID, and may
 * store it. sendNewVidTrace then reports the new visitor after a delay on the main thread.
 */
package com.ctrip.ubt.mobile.util;

import android.content.Context;
import android.os.Handler;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.eaio.uuid.UUID;

public class UUIDUtil {
    private static final String LOG_TAG = "UBTMobileAgent-" + UUIDUtil.class.getSimpleName();

    private UUIDUtil() {}

    public static String generateUUID() {
        String uuid = new UUID().toString();
        return uuid;
    }

    /**
     * get and save uuid
     * @param context
     * @return
     */
    public static String generateAndSaveUUID(Context context, boolean isPersist) {
        String gouuid = DispatcherContext.getInstance().getConfigString("UBT_UUID", "");
        // Only a null or blank stored value leads to a new id, so a persisted id comes back
        // unchanged on later calls.
        if (gouuid == null || gouuid.trim().length() <= 0) {
            try {
                // 为了保证UUID的唯一性，使用eaio.uuid.UUID生成天然唯一的UUID
                com.eaio.uuid.UUID uuid = new com.eaio.uuid.UUID(context);
                // Hyphens are removed and letters uppercased, so the 36-character form becomes 32
                // characters.
                gouuid = uuid.toString().replaceAll("-", "").toUpperCase();
            } catch (Throwable e) {
                LogCatUtil.e(LOG_TAG, e.getMessage());
                gouuid = java.util.UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
            } finally {
                // Runs after either generator, so a fallback id is stored too; with isPersist
                // false, each call returns a fresh id.
                if (isPersist) {
                    sendNewVidTrace(context);
                    DispatcherContext.getInstance().updateConfig("UBT_UUID", gouuid);
                }
            }
        }

        return gouuid;
    }

    /**
     * sendNewVidTrace
     *
     * @param context
     */
    public static void sendNewVidTrace(Context context) {
        try {
            // Posting to the main looper runs the trace on the main thread six seconds later; a
            // null context fails here and is logged.
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UBTMobileAgent.getInstance().trace("fx.ubt.mobile.visitor.new", null);
                }
            }, 1000 * 6);
        } catch (Throwable e) {
            LogCatUtil.e("UBTMobileAgent", e.getMessage(), e);
        }
    }
}
