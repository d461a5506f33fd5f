/*
 * Holds the single required field userID at index 0, which starts as "" until the serializer sets
 * it. The constructor uses the same realServiceCode as OtherNonmemberLoginRequest.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Guest login answer: the guest user id (service 95003601).
 */
public class OtherNonmemberLoginResponse extends CtripBusinessBean implements Cloneable {

    public OtherNonmemberLoginResponse() {
        realServiceCode = "95003601";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String userID = "";

    /**
     * A failed copy is logged and returns null instead of throwing.
     */
    @Override
    public OtherNonmemberLoginResponse clone() {
        OtherNonmemberLoginResponse cloneObject = null;
        try {
            cloneObject = (OtherNonmemberLoginResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
