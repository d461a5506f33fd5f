package stubs.content;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.GSModelDefines;
import gs.business.model.api.GSApiManager;
import gs.business.model.db.GSDBManager;
import gs.business.utils.GSContextHolder;

import java.util.concurrent.Callable;

/**
 * Test support: starts the content API stand-in (GSContentServer) on a free port and points the
 * app at it the way its debug settings screen does: the "debug_address" preference, then
 * GSApiManager.switchServer and GSModelDefines.applyDebugAddress; the secure and upload base URLs
 * go to the stand-in as well. Returns the running server.
 */
public final class ContentServerSetup {

    private ContentServerSetup() {
    }

    public static GSContentServer pointAppAtContentServer(Context context) throws Exception {
        String base = GSContentServer.start(0);
        GSContentServer server = GSContentServer.current();
        GSContextHolder.context = context;
        GSDBManager.init(context);
        GSPreferencesHelper.getInstance(context).putString("debug_address", base);
        GSApiManager.getInstance().switchServer(base);
        // The debug address applies in debug mode only; the app then runs with its own flag.
        boolean appMode = GSModelDefines.debugMode;
        GSModelDefines.debugMode = true;
        GSModelDefines.applyDebugAddress();
        GSModelDefines.debugMode = appMode;
        GSModelDefines.secApiBaseUrl = base;
        GSModelDefines.imageUploadBaseUrl = server.imageUploadUrl();
        GSModelDefines.videoUploadBaseUrl = server.videoUploadUrl();
        return server;
    }

    /** The store's lock: calls the app sends while a test holds it meet at the store together. */
    public static Object storeLock(GSContentServer server) {
        return server.store;
    }

    /** Runs the main looper (where retrofit delivers callbacks) until done holds, up to 10 s. */
    public static void awaitMain(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no callback within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
