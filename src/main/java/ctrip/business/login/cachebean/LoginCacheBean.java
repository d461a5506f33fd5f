/*
 * Callers write result, errorCode and regMsgString directly; getInstance() makes the single object
 * on its first call, and clean() sets all three back to 0 or "".
 */
package ctrip.business.login.cachebean;

import ctrip.business.base.cachebean.CacheBean;

/**
 * Outcome of the last member login or registration; one instance for the process.
 */
public class LoginCacheBean extends CacheBean {

    private static final long serialVersionUID = 1L;

    private static LoginCacheBean instance;

    public int result = 0;
    public int errorCode = 0;
    public String regMsgString = "";

    /**
     * The lock keeps concurrent first calls from building two instances.
     */
    public static synchronized LoginCacheBean getInstance() {
        if (instance == null) {
            instance = new LoginCacheBean();
        }
        return instance;
    }

    @Override
    public void clean() {
        result = 0;
        errorCode = 0;
        regMsgString = "";
    }
}
