/*
 * Static configuration values: fixed constants, several mutable statics that other code reads at
 * call time, and an authorization flag.
 */
package gs.business.common;

public class BusinessCommonParameter {
    public static final String PLATFORM_CODE = "01";

    /**
     * 服务器的默认端口
     */
    public static final int DEFAULT_PORT = 8081;

    public static final String SERVICE_PHONE = "4000000000";
    public static final int SECURE_PORT = 8892;

    public static final String EMPTY_ID = "00000000000000000000";
    public static String CLIENT_VERSION = "200.000";
    public static String SYSTEM_CODE = "32";
    public static String SOURCE_ID = "8892";
    public static int SOURCE_PORT = 8892;
    public static int BUILD_NUMBER = 1114;
    /**
     * Accessed only through the two synchronized methods below, which lock on the class so that a
     * write is seen by later reads on other threads.
     */
    private static boolean authorized = false;

    public static synchronized boolean isAuthorized() {
        return authorized;
    }

    public static synchronized void setAuthorized(boolean authorized) {
        BusinessCommonParameter.authorized = authorized;
    }

}
