/*
 * Carries a single required string, authToken at index 0, under the service code that the
 * constructor sets; the field starts empty.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Asks for the user summary of a login ticket (service 95009701).
 */
public class UserSummaryInfoRequest extends CtripBusinessBean implements Cloneable {

    public UserSummaryInfoRequest() {
        realServiceCode = "95009701";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String authToken = "";

    @Override
    public UserSummaryInfoRequest clone() {
        UserSummaryInfoRequest cloneObject = null;
        try {
            // Any exception from super.clone is logged and answered with null, so each call needs
            // a null check.
            cloneObject = (UserSummaryInfoRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
