package gs.business.common.bus;

import android.util.Log;

/**
 * Registers the modules' bus objects at start. The modules are named by class, so this layer
 * does not depend on them; a module left out of the app is skipped.
 */
public class BusinessBusManager {

    private static final String[][] BUS_OBJECTS = {
            {"GSApps", "com.android.ctrip.gs.GSBusinessBusObject"},
            {"NoteBusObject", "com.ctrip.gs.note.NoteBusObject"},
            {"VideoBusObject", "com.ctrip.gs.video.VideoBusObject"},
    };

    public static void init() {
        for (String[] entry : BUS_OBJECTS) {
            try {
                Class<?> cls = Class.forName(entry[1]);
                BusinessBus.register((BusinessBusObject) cls.getConstructor(String.class).newInstance(entry[0]));
            } catch (Exception e) {
                Log.w("BusinessBusManager", "bus object not registered: " + entry[1], e);
            }
        }
    }
}
