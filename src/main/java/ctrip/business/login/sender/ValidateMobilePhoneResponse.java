/*
 * Holds the mobile check answer: the four fields of SendVerifyCodeResponse at indexes 0 to 3, then
 * uID, expirationTime and token as required strings at indexes 4 to 6. Every field starts at 0 or
 * empty text.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Mobile check answer with the auth token (service 95008601).
 */
public class ValidateMobilePhoneResponse extends CtripBusinessBean implements Cloneable {

    public ValidateMobilePhoneResponse() {
        realServiceCode = "95008601";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int maxSendTimes = 0;

    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int leftSendTimes = 0;

    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String uID = "";

    /**
     * expirationTime is held as text; nothing here parses it, so any date arithmetic must parse it
     * first.
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String expirationTime = "";

    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String token = "";

    @Override
    public ValidateMobilePhoneResponse clone() {
        ValidateMobilePhoneResponse cloneObject = null;
        try {
            // All seven fields are ints or Strings, so the shallow copy shares no changeable
            // state; a failing super.clone is logged and null is returned.
            cloneObject = (ValidateMobilePhoneResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
