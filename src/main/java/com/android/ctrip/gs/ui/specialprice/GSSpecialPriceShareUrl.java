/*
 * Builds share links for bargain, intelligence and select pages by joining fixed prefixes with an
 * id and ".html".
 */
package com.android.ctrip.gs.ui.specialprice;

public class GSSpecialPriceShareUrl {
    private static final String BARGAIN_SHARE_PREFIX = "http://m.travel.example/webapp/you/appshare/bargain/";

    private static final String INTELLIGENCE_SHARE_PREFIX = "http://m.travel.example/webapp/you/appshare/intelligence/";

    private static final String SELECT_SHARE_URL = "http://m.travel.example/webapp/you/appshare/select.html";

    public static String bargainShareUrl(long bargainId) {
        // An id of 42 gives the bargain prefix followed by 42.html.
        return BARGAIN_SHARE_PREFIX + bargainId + ".html";
    }

    public static String intelligenceShareUrl(long intelligenceId) {
        return INTELLIGENCE_SHARE_PREFIX + intelligenceId + ".html";
    }

    public static String selectShareUrl() {
        return SELECT_SHARE_URL;
    }
}
