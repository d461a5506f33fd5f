package ctrip.business.login.cachebean;

import ctrip.business.base.cachebean.CacheBean;

/**
 * Outcome of the last request made with a mobile auth token; one instance for the process.
 */
public class AuthTokenCacheBean extends CacheBean {

    private static final long serialVersionUID = 1L;

    private static AuthTokenCacheBean instance;

    public int result = 0;
    public String resultMessage = "";

    public static synchronized AuthTokenCacheBean getInstance() {
        if (instance == null) {
            instance = new AuthTokenCacheBean();
        }
        return instance;
    }

    @Override
    public void clean() {
        result = 0;
        resultMessage = "";
    }
}
