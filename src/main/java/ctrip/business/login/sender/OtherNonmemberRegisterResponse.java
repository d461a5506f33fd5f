/*
 * Reads two required fields under realServiceCode 95003701, the code OtherNonmemberRegisterRequest
 * also sets. result is a four-byte Int32 at index 0 and resultMessage a Dynamic string at index 1,
 * and they stay 0 and "" until filled.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Guest registration answer (service 95003701).
 */
public class OtherNonmemberRegisterResponse extends CtripBusinessBean implements Cloneable {

    public OtherNonmemberRegisterResponse() {
        realServiceCode = "95003701";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "Int32", type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Returns super.clone() cast to this class, or logs and returns null if copying throws.
     */
    @Override
    public OtherNonmemberRegisterResponse clone() {
        OtherNonmemberRegisterResponse cloneObject = null;
        try {
            cloneObject = (OtherNonmemberRegisterResponse) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
