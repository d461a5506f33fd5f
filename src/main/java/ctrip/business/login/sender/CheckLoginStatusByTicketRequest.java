/*
 * Request bean holding a service version and a ticket, both starting at zero or empty, tagged in
 * its constructor with the same service code that CheckLoginStatusByTicketResponse sets.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * request model
 *
 */
public class CheckLoginStatusByTicketRequest extends CtripBusinessBean implements Cloneable {

    public CheckLoginStatusByTicketRequest() {
        realServiceCode = "95008101";
    }

    /**
     * Object.clone gives a shallow copy, which is enough because the fields are an int and an
     * immutable String; any exception is logged and null is returned, so callers must check for
     * null.
     */
    @Override
    public CheckLoginStatusByTicketRequest clone() {
        CheckLoginStatusByTicketRequest cloneObject = null;
        try {
            cloneObject = (CheckLoginStatusByTicketRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }

    /**
     * 版本号
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;

    /**
     * 票据
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String ticket = "";
}
