/*
 * Sends one required string, mobilephone at index 0, under realServiceCode 95003701, which
 * OtherNonmemberRegisterResponse also uses. The number starts as "" and is passed on as given,
 * since nothing here checks its format.
 */
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**
 * Guest registration by mobile number (service 95003701).
 */
public class OtherNonmemberRegisterRequest extends CtripBusinessBean implements Cloneable {

    public OtherNonmemberRegisterRequest() {
        realServiceCode = "95003701";
    }

    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "String", type = SerializeType.Dynamic)
    public String mobilephone = "";

    /**
     * A failed copy is logged, and the caller receives null.
     */
    @Override
    public OtherNonmemberRegisterRequest clone() {
        OtherNonmemberRegisterRequest cloneObject = null;
        try {
            cloneObject = (OtherNonmemberRegisterRequest) super.clone();
        } catch (Exception e) {
            BusinessLogUtil.d("Exception", e);
        }
        return cloneObject;
    }
}
