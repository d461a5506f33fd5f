/*
 * Carries the mobile number, the appID and the verifyCode at indexes 0 to 2, all required; the
 * first two match SendVerifyCodeRequest's fields and indexes.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Checks a mobile number with its verify code (service 95008601).
 */
public class ValidateMobilePhoneRequest extends CtripBusinessBean implements Cloneable {

    public ValidateMobilePhoneRequest() {
        realServiceCode = "95008601";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String mobilePhoneNumber = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int appID = 0;

    /**
     * verifyCode is a string, not an int, so a code with leading zeros keeps them.
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String verifyCode = "";

    @Override
    public ValidateMobilePhoneRequest clone() {
        ValidateMobilePhoneRequest cloneObject = null;
        try {
            // On an exception the method logs it and returns null.
            cloneObject = (ValidateMobilePhoneRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
