/*
 * Response bean for the token login, holding the issued ticket, the user ID, the bound phone
 * number and email, an integer result code and a result message, all starting as empty strings or
 * zero.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * response model
 *
 */
public class LoginByMoblieAuthTokenResponse extends CtripBusinessBean implements Cloneable {

    /**
     * Uses the same service code as LoginByMoblieAuthTokenRequest, which pairs the two beans.
     */
    public LoginByMoblieAuthTokenResponse() {
        realServiceCode = "95008301";
    }

    /**
     * A shallow copy suffices because every field is a String or an int; if super.clone throws,
     * the exception is logged and null is returned, so callers must allow for a null clone.
     */
    @Override
    public LoginByMoblieAuthTokenResponse clone() {
        LoginByMoblieAuthTokenResponse cloneObject = null;
        try {
            cloneObject = (LoginByMoblieAuthTokenResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }

    /**
     * 票据
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String ticket = "";

    /**
     * 用户ID
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String uID = "";

    /**
     * 绑定手机号
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String bindedMobilePhone = "";

    /**
     * 绑定邮箱
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String bindedEmail = "";

    /**
     * 结果类型
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    /**
     * 结果说明
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

}
