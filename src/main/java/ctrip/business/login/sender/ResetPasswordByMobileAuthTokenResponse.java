/*
 * Holds the answer to the password reset: an Int4 result code at index 0 and a message string at
 * index 1, both required and starting at 0 and empty text, under the same service code as the
 * reset request.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Password reset answer (service 95008401).
 */
public class ResetPasswordByMobileAuthTokenResponse extends CtripBusinessBean implements Cloneable {

    public ResetPasswordByMobileAuthTokenResponse() {
        realServiceCode = "95008401";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

    @Override
    public ResetPasswordByMobileAuthTokenResponse clone() {
        ResetPasswordByMobileAuthTokenResponse cloneObject = null;
        try {
            // If super.clone throws, the exception is only logged and null is returned, so a
            // caller cannot assume it got a copy.
            cloneObject = (ResetPasswordByMobileAuthTokenResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
