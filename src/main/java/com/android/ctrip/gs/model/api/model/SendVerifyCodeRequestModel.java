/*
 * Request body asking for a verification code for a phone number; the operation type is a plain
 * long that stays 0 unless a caller sets it.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class SendVerifyCodeRequestModel extends BaseRequestModel implements
        Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * <returns>手机号</returns>
     */
    public String MobilePhone = "";

    /**
     * <returns>手机操作类型0注册 1注销 2改绑 </returns>
     */
    public long SendType ;

}
