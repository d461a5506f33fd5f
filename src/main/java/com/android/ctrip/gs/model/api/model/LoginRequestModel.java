/*
 * Login request with name, password and device strings, ThridOpenId, ThridToken and TokenType
 * strings, and a numeric SourceType; the strings start empty and SourceType at 0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class LoginRequestModel
    extends BaseRequestModel
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String DeviceUid = "";
    public String LoginName = "";
    public String Password = "";
    public long SourceType;
    public String ThridOpenId = "";
    public String ThridToken = "";
    public String TokenType = "";
}
