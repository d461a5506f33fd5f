/*
 * Carries the third party's request token and a thirdType string, both required strings at indexes
 * 0 and 1, under the service code stamped in the constructor; both start as empty text rather than
 * null.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Checks a third-party sign-in token (service 95009601).
 */
public class ThirdPartAuthenticateRequest extends CtripBusinessBean implements Cloneable {

    public ThirdPartAuthenticateRequest() {
        realServiceCode = "95009601";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String requestToken = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String thirdType = "";

    @Override
    public ThirdPartAuthenticateRequest clone() {
        ThirdPartAuthenticateRequest cloneObject = null;
        try {
            // A throw from super.clone is logged and turns into a null return, so callers must
            // check the result.
            cloneObject = (ThirdPartAuthenticateRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
