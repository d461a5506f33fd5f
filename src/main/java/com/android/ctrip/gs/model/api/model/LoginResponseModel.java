/*
 * Login response of profile strings, a long Gender, and a VipGrade with its remark, plus an
 * Authentication string. Expiry is held twice, as the Expiration string and the ExpirationMinutes
 * long, and nothing here keeps the two consistent.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class LoginResponseModel
    extends BaseResponseModel
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String Address = "";
    public String Authentication = "";
    public String BindedMobilePhone = "";
    public String Birthday = "";
    public String Email = "";
    public long ExpirationMinutes;
    public String Expiration = "";
    public long Gender;
    public String MobilePhone = "";
    public String PostCode = "";
    public String SignUpDate = "";
    public String UserID = "";
    public String UserName = "";
    public long VipGrade;
    public String VipGradeRemark = "";
}
