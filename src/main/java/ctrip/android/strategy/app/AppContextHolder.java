package ctrip.android.strategy.app;

import android.content.Context;

/**
 * The application context for the guide module, set once by the application.
 */
public class AppContextHolder {
    public static Context context;
    public static Context appContext;

    public static void setContext(Context ctx) {
        context = ctx;
        appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
