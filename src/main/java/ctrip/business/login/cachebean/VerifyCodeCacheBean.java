/*
 * Stores the latest outcome as result and message, a token and uID, the two send counters and an
 * expiry time. getInstance() builds the one object lazily, and clean() restores all seven fields
 * to 0 or "".
 */
package ctrip.business.login.cachebean;

import ctrip.business.base.cachebean.CacheBean;

/**
 * Outcome of the last verify-code request or mobile check; one instance for the process.
 */
public class VerifyCodeCacheBean extends CacheBean {

    private static final long serialVersionUID = 1L;

    private static VerifyCodeCacheBean instance;

    public int result = 0;
    public String resultMessage = "";
    public String token = "";
    public String uID = "";
    public int iMaxSendTimes = 0;
    public int iLeftSendTimes = 0;
    /**
     * The expiry is kept as plain text and is never parsed here.
     */
    public String expirationTime = "";

    public static synchronized VerifyCodeCacheBean getInstance() {
        if (instance == null) {
            instance = new VerifyCodeCacheBean();
        }
        return instance;
    }

    @Override
    public void clean() {
        result = 0;
        resultMessage = "";
        token = "";
        uID = "";
        iMaxSendTimes = 0;
        iLeftSendTimes = 0;
        expirationTime = "";
    }
}
