/*
 * Keeps the sign-in outcome, the access token, uid, openID and the bound mail and mobile in public
 * fields of one lazily built object. Values persist from one sign-in to the next until clean()
 * empties all seven fields.
 */
package ctrip.business.login.cachebean;

import ctrip.business.base.cachebean.CacheBean;

/**
 * The third-party account being signed in with; one instance for the process.
 */
public class OtherThirdAccountCacheBean extends CacheBean {

    private static final long serialVersionUID = 1L;

    private static OtherThirdAccountCacheBean instance;

    public int result = 0;
    public String resultMessage = "";
    public String accessToken = "";
    public String uid = "";
    public String openID = "";
    public String bindMail = "";
    public String bindMobileNum = "";

    /**
     * The method is synchronized so that concurrent first calls cannot create two objects.
     */
    public static synchronized OtherThirdAccountCacheBean getInstance() {
        if (instance == null) {
            instance = new OtherThirdAccountCacheBean();
        }
        return instance;
    }

    @Override
    public void clean() {
        result = 0;
        resultMessage = "";
        accessToken = "";
        uid = "";
        openID = "";
        bindMail = "";
        bindMobileNum = "";
    }
}
