/*
 * Holds the user summary answer: a result code and a message, both required, and a
 * UserSummaryInfoModel at index 2 whose SerializeType is Default rather than a scalar type.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.login.businessmodel.UserSummaryInfoModel;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * User summary answer (service 95009701).
 */
public class UserSummaryInfoResponse extends CtripBusinessBean implements Cloneable {

    public UserSummaryInfoResponse() {
        realServiceCode = "95009701";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * userModel starts null and is the only optional field, so a reader must check it before use,
     * even when result is set.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "UserSummaryInfo", type = SerializeType.Default)
    public UserSummaryInfoModel userModel = null;

    @Override
    public UserSummaryInfoResponse clone() {
        UserSummaryInfoResponse cloneObject = null;
        try {
            // Unlike contextList in the login requests, userModel is not reassigned after
            // super.clone; a throw is logged and gives null.
            cloneObject = (UserSummaryInfoResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
