package ctrip.business.login.view.manager;

/**
 * State of the sign-in flows other code reports on.
 */
public class CtripLoginManager {

    /** set while a WeChat sign-in has sent the user to the WeChat app */
    static boolean wechatWakeUp = false;

    public static boolean isWechatWakeUp() {
        return wechatWakeUp;
    }
}
