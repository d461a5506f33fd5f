/*
 * Carries a mobile number (string, index 0) and an Int4 appID (index 1), both required, under the
 * service code set in the constructor; appID stays 0 until a caller assigns it.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Asks for a verify code by SMS (service 95008501).
 */
public class SendVerifyCodeRequest extends CtripBusinessBean implements Cloneable {

    public SendVerifyCodeRequest() {
        realServiceCode = "95008501";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String mobilePhoneNumber = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int appID = 0;

    @Override
    public SendVerifyCodeRequest clone() {
        SendVerifyCodeRequest cloneObject = null;
        try {
            // Failure of super.clone is logged and null is returned.
            cloneObject = (SendVerifyCodeRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
