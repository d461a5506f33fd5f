/*
 * Carries one required string, the mobile number, at index 0; the constructor sets the service
 * code on the inherited realServiceCode field.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Asks for a one-time login password by SMS (service 95007901).
 */
public class SendDynamicPasswordRequest extends CtripBusinessBean implements Cloneable {

    public SendDynamicPasswordRequest() {
        realServiceCode = "95007901";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String mobilePhone = "";

    @Override
    public SendDynamicPasswordRequest clone() {
        SendDynamicPasswordRequest cloneObject = null;
        try {
            // On failure the exception is logged and null is returned instead of a copy.
            cloneObject = (SendDynamicPasswordRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
