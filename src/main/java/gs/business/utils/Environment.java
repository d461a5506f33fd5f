package gs.business.utils;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.GSModelDefines;

/**
 * Which server environment the debug settings chose (preference "debug_address_checked":
 * 1 the first test environment (FAT), 2 the second (UAT), 3 production). Release builds are production.
 */
public class Environment {

    private static int selected() {
        if (!GSModelDefines.debugMode || GSContextHolder.context == null) {
            return 3;
        }
        return GSPreferencesHelper.getInstance(GSContextHolder.context).getInt("debug_address_checked", 3);
    }

    /**
     * The first test environment, FAT.
     */
    public static boolean isFat() {
        return selected() == 1;
    }

    /**
     * The second test environment, UAT.
     */
    public static boolean isUat() {
        return selected() == 2;
    }
}
