/*
 * Carries a token and a new password as two required strings at indexes 0 and 1, described by
 * SerializeField annotations, under the service code the constructor writes into the
 * realServiceCode field inherited from CtripBusinessBean.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Password reset with a mobile auth token (service 95008401).
 */
public class ResetPasswordByMobileAuthTokenRequest extends CtripBusinessBean implements Cloneable {

    public ResetPasswordByMobileAuthTokenRequest() {
        realServiceCode = "95008401";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String token = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String newPassword = "";

    @Override
    public ResetPasswordByMobileAuthTokenRequest clone() {
        ResetPasswordByMobileAuthTokenRequest cloneObject = null;
        try {
            // If super.clone throws, the exception is only logged and null comes back, so each
            // caller of clone must check for null.
            cloneObject = (ResetPasswordByMobileAuthTokenRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
