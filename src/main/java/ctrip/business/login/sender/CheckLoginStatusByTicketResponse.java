/*
 * Response bean for the ticket check, holding a user ID, an integer result code and a result
 * message, each left at empty or zero until filled.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * response model
 *
 */
public class CheckLoginStatusByTicketResponse extends CtripBusinessBean implements Cloneable {

    /**
     * Uses the same service code as CheckLoginStatusByTicketRequest, which pairs the two beans.
     */
    public CheckLoginStatusByTicketResponse() {
        realServiceCode = "95008101";
    }

    /**
     * A shallow copy suffices since every field is a String or an int; if super.clone throws, the
     * exception is logged and null is returned, so callers must handle a null clone.
     */
    @Override
    public CheckLoginStatusByTicketResponse clone() {
        CheckLoginStatusByTicketResponse cloneObject = null;
        try {
            cloneObject = (CheckLoginStatusByTicketResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }

    /**
     * 用户ID
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String uID = "";

    /**
     * 结果类型
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    /**
     * 结果说明
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

}
