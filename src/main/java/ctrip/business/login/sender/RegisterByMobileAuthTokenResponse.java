/*
 * Reads three required fields under realServiceCode 95008701, as set by
 * RegisterByMobileAuthTokenRequest: returnCode (Int32, index 0), returnMessage (index 1) and uID
 * (index 2). Here the outcome fields are named returnCode and returnMessage, not result and
 * resultMessage as in the other answers.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Registration answer (service 95008701).
 */
public class RegisterByMobileAuthTokenResponse extends CtripBusinessBean implements Cloneable {

    public RegisterByMobileAuthTokenResponse() {
        realServiceCode = "95008701";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int returnCode = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String returnMessage = "";

    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String uID = "";

    /**
     * Logs and returns null when the copy fails.
     */
    @Override
    public RegisterByMobileAuthTokenResponse clone() {
        RegisterByMobileAuthTokenResponse cloneObject = null;
        try {
            cloneObject = (RegisterByMobileAuthTokenResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
