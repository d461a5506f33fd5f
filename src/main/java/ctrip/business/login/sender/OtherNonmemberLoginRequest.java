/*
 * Two required strings, uUID at index 0 and deviceToken at index 1, make up the request the
 * serializer writes for realServiceCode 95003601. OtherNonmemberLoginResponse sets the same code.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Guest (non-member) login request (service 95003601).
 */
public class OtherNonmemberLoginRequest extends CtripBusinessBean implements Cloneable {

    public OtherNonmemberLoginRequest() {
        realServiceCode = "95003601";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String uUID = "";

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String deviceToken = "";

    /**
     * Returns the parent's clone cast to this type; if that throws, the exception is logged and
     * null is returned.
     */
    @Override
    public OtherNonmemberLoginRequest clone() {
        OtherNonmemberLoginRequest cloneObject = null;
        try {
            cloneObject = (OtherNonmemberLoginRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
