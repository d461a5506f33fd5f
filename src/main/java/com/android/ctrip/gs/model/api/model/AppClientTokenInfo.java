/*
 * Serializable holder for a user id, a client token, a phone type and an IDFA, all strings that
 * default to empty rather than null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AppClientTokenInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Uid
     */
    public String Uid = "";
    /**
     * ClientToken
     */
    public String ClientToken = "";
    /**
     * PhoneType
     */
    public String PhoneType = "";
    /**
     * IDFA
     */
    public String IDFA = "";
}
