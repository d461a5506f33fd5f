package gs.business.common.bus;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes calls between modules by name. A route is "host/action" (e.g. "GSApps/WebView"): the
 * bus object registered for the host does the job. A route whose host has no bus object does
 * nothing and answers null.
 */
public class BusinessBus {

    private static final String TAG = "BusinessBus";

    private static final Map<String, BusinessBusObject> busObjects = new HashMap<String, BusinessBusObject>();

    public static synchronized void register(BusinessBusObject busObject) {
        busObjects.put(busObject.getHost(), busObject);
    }

    public static synchronized void unregister(String host) {
        busObjects.remove(host);
    }

    public static synchronized BusinessBusObject find(String route) {
        if (route == null) {
            return null;
        }
        int slash = route.indexOf('/');
        String host = slash < 0 ? route : route.substring(0, slash);
        return busObjects.get(host);
    }

    /**
     * Runs the route's job and returns its answer.
     */
    public static Object callData(Context context, String route, Object... params) {
        BusinessBusObject busObject = find(route);
        if (busObject == null) {
            Log.w(TAG, "no bus object for route " + route);
            return null;
        }
        return busObject.doBusinessJob(context, route, params);
    }

    public static Object call(Context context, String route, Object... params) {
        return callData(context, route, params);
    }

    public static Object invoke(Context context, String route, Object... params) {
        return callData(context, route, params);
    }

    /**
     * The page routes: the job opens the page.
     */
    public static void openPage(Context context, String route, Object... params) {
        callData(context, route, params);
    }

    public static void startPage(Context context, String route, Object... params) {
        callData(context, route, params);
    }

    public static void navigate(Context context, String route, Object... params) {
        callData(context, route, params);
    }

    public static void asyncCallData(Context context, String route,
                                     BusinessBusObject.AsyncCallResultListener listener, Object... params) {
        BusinessBusObject busObject = find(route);
        if (busObject == null) {
            Log.w(TAG, "no bus object for route " + route);
            return;
        }
        busObject.doAsyncBusinessJob(context, route, listener, params);
    }
}
