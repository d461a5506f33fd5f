/*
 * Decodes the required result and resultMessage at indexes 0 and 1, then an optional nested member
 * record at index 2. That record's serverType, OtherUserInformation, is read into an
 * OtherUserInformationModel, so its fields follow that class's annotations.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.login.businessmodel.OtherUserInformationModel;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Member login answer; userModel is set when result is 0 (service 95003001).
 */
public class OtherUserLoginResponse extends CtripBusinessBean implements Cloneable {

    public OtherUserLoginResponse() {
        realServiceCode = "95003001";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * The field starts as null and, being optional, stays null when the answer omits it, so check
     * it before reading userID or the ticket.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "OtherUserInformation", type = SerializeType.Default)
    public OtherUserInformationModel userModel = null;

    /**
     * Copy failures are logged and give null.
     */
    @Override
    public OtherUserLoginResponse clone() {
        OtherUserLoginResponse cloneObject = null;
        try {
            cloneObject = (OtherUserLoginResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
