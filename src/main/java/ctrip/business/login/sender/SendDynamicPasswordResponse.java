/*
 * Holds the answer to a one-time password request: a result code and message, then two Int4
 * counters, maxSendTimes and leftSendTimes, at indexes 2 and 3. All four fields are required and
 * start at 0 or empty text, so a bean that was never filled shows 0 for both counters.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * One-time password answer (service 95007901).
 */
public class SendDynamicPasswordResponse extends CtripBusinessBean implements Cloneable {

    public SendDynamicPasswordResponse() {
        realServiceCode = "95007901";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int maxSendTimes = 0;

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int leftSendTimes = 0;

    @Override
    public SendDynamicPasswordResponse clone() {
        SendDynamicPasswordResponse cloneObject = null;
        try {
            // Every field is an int or an immutable String, so the copy from super.clone shares
            // nothing that can change; a throw is logged and yields null.
            cloneObject = (SendDynamicPasswordResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
