package ctrip.foundation;

import android.content.Context;

/**
 * Holds the application context for the library code that has no context of its own.
 */
public class FoundationContextHolder {

    public static Context context;

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
