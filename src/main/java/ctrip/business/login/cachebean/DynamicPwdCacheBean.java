/*
 * Public fields are written directly by whoever handles the answer; getInstance() creates the
 * shared object on first use, and clean() returns all four fields to 0 or "".
 */
package ctrip.business.login.cachebean;

import ctrip.business.base.cachebean.CacheBean;

/**
 * Outcome of the last one-time password request; one instance for the process.
 */
public class DynamicPwdCacheBean extends CacheBean {

    private static final long serialVersionUID = 1L;

    private static DynamicPwdCacheBean instance;

    public int result = 0;
    public String resultMessage = "";
    /**
     * There are two send counters, the maximum number of sends and how many remain; both stay 0
     * until something sets them.
     */
    public int iMaxSendTimes = 0;
    public int iLeftSendTimes = 0;

    /**
     * The method is synchronized so that two threads calling at once cannot each create an
     * instance.
     */
    public static synchronized DynamicPwdCacheBean getInstance() {
        if (instance == null) {
            instance = new DynamicPwdCacheBean();
        }
        return instance;
    }

    @Override
    public void clean() {
        result = 0;
        resultMessage = "";
        iMaxSendTimes = 0;
        iLeftSendTimes = 0;
    }
}
